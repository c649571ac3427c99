package com.enterprise.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import unnamed.MenuCreator;

public class Menu implements Parcelable {
	private String name;
	private int sortOrder;
	private String icon;
	private String link;
	private String subtitle;
	private int badgeCount;
	private boolean expanded;
	private long menuId;
	private ArrayList<Menu> children;
	private ArrayList<Info> infos;

	public Menu() {
		children = new ArrayList<Menu>();
		infos = new ArrayList<Info>();
	}

	public Menu(Parcel source) {
		sortOrder = source.readInt();
		name = source.readString();
		icon = source.readString();
		link = source.readString();
		subtitle = source.readString();
		expanded = source.readInt() == 1;
		badgeCount = source.readInt();
		menuId = source.readLong();
		children = source.createTypedArrayList(CREATOR);
		infos = source.createTypedArrayList(Info.CREATOR);
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public void setMenuId(long menuId) {
		this.menuId = menuId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setChildren(ArrayList<Menu> children) {
		this.children = children;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public String getName() {
		return name;
	}

	public void setBadgeCount(int badgeCount) {
		this.badgeCount = badgeCount;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setInfos(ArrayList<Info> infos) {
		this.infos = infos;
	}

	public String getLink() {
		return link;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public int describeContents() {
		return 0;
	}

	public int getBadgeCount() {
		return badgeCount;
	}

	public ArrayList<Menu> getChildren() {
		return children;
	}

	public ArrayList<Info> getInfos() {
		return infos;
	}

	public String getIcon() {
		return icon;
	}

	public long getMenuId() {
		return menuId;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(sortOrder);
		dest.writeString(name);
		dest.writeString(icon);
		dest.writeString(link);
		dest.writeString(subtitle);
		dest.writeInt(expanded ? 1 : 0);
		dest.writeInt(badgeCount);
		dest.writeLong(menuId);
		dest.writeTypedList(children);
		dest.writeTypedList(infos);
	}

	public static final Creator<Menu> CREATOR = new MenuCreator();
}
