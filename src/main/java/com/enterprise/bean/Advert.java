/*
 * Parcelable data holder for an advertisement: id, name, picture URL, target URL, linked news id
 * and click count. The Parcel constructor reads fields in the order writeToParcel writes them, and
 * CREATOR hands instances to AdvertCreator on the receiving side.
 */
package com.enterprise.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AdvertCreator;

public class Advert implements Parcelable {
	private long id;
	private String name;
	private String picUrl;
	private String url;
	private long newsId;
	private int clickCount;

	public Advert() {
	}

	/**
	 * Must read the same types in the same order as writeToParcel; adding a field means changing
	 * both.
	 */
	public Advert(Parcel source) {
		id = source.readLong();
		name = source.readString();
		picUrl = source.readString();
		url = source.readString();
		newsId = source.readLong();
		clickCount = source.readInt();
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public long getNewsId() {
		return newsId;
	}

	public void setNewsId(long newsId) {
		this.newsId = newsId;
	}

	public int getClickCount() {
		return clickCount;
	}

	public void setClickCount(int clickCount) {
		this.clickCount = clickCount;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(name);
		dest.writeString(picUrl);
		dest.writeString(url);
		dest.writeLong(newsId);
		dest.writeInt(clickCount);
	}

	/**
	 * Android finds this static field by name when rebuilding an Advert from a Parcel.
	 */
	public static final Creator<Advert> CREATOR = new AdvertCreator();
}
