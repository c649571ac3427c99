/*
 * Parcelable menu node that forms a tree: each Menu holds child menus and a list of Info items
 * along with its name, icon, link, subtitle, type, sort value and a last flag. The Parcel
 * constructor and writeToParcel use the same field order, ending with the children and then the
 * infos. Children are rebuilt with this class's own CREATOR, so a whole subtree is restored
 * recursively.
 */
package com.enterprise.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import unnamed.MenuCreator;

public class Menu implements Parcelable {
	private String name;
	private int id;
	private String icon;
	private String link;
	private String subtitle;
	private int type;
	private boolean last;
	private long sortTop;
	private ArrayList<Menu> children;
	private ArrayList<Info> infos;

	public Menu() {
		// Empty lists by default; setChildren and setInfos may replace them with null, which
		// writeTypedList writes as a null marker and createTypedArrayList reads back as null.
		children = new ArrayList<Menu>();
		infos = new ArrayList<Info>();
	}

	public Menu(Parcel source) {
		id = source.readInt();
		name = source.readString();
		icon = source.readString();
		link = source.readString();
		subtitle = source.readString();
		last = source.readInt() == 1;
		type = source.readInt();
		sortTop = source.readLong();
		// Each child is rebuilt through this same constructor, so nesting of any depth
		// round-trips.
		children = source.createTypedArrayList(CREATOR);
		infos = source.createTypedArrayList(Info.CREATOR);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setSortTop(long sortTop) {
		this.sortTop = sortTop;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setChildren(ArrayList<Menu> children) {
		this.children = children;
	}

	public void setLast(boolean last) {
		this.last = last;
	}

	public String getName() {
		return name;
	}

	public void setType(int type) {
		this.type = type;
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

	public boolean isLast() {
		return last;
	}

	public int describeContents() {
		return 0;
	}

	public int getType() {
		return type;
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

	public long getSortTop() {
		return sortTop;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeString(icon);
		dest.writeString(link);
		dest.writeString(subtitle);
		dest.writeInt(last ? 1 : 0);
		dest.writeInt(type);
		dest.writeLong(sortTop);
		// Order must match the Parcel constructor: children before infos.
		dest.writeTypedList(children);
		dest.writeTypedList(infos);
	}

	public static final Creator<Menu> CREATOR = new MenuCreator();
}
