/*
 * Parcelable holder for one info item: its ids, texts, image URLs, timestamps, click count and
 * flags. The Parcel constructor and writeToParcel must list the fields in the same order: infoId,
 * six strings, the image list, three longs, clickCount, favorited and clicked as 0/1 ints, then
 * type. The detail images live as a list in memory, and setDetailImages and getDetailImagesString
 * convert them to and from a single '#'-joined string. cacheTime is neither parceled nor copied,
 * so it comes back as 0 after a parcel round trip.
 */
package com.enterprise.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

import unnamed.InfoCreator;

public class Info implements Parcelable {
	private int type;
	private long infoId;
	private String title;
	private String summary;
	private String description;
	private String pageUrl;
	private String thumbnail;
	private String detailImage;
	private ArrayList<String> detailImages;
	private long createTime;
	private long updateTime;
	private long sortTop;
	private int clickCount;
	private boolean favorited;
	private boolean clicked;
	/**
	 * Not included in writeToParcel or copyFrom.
	 */
	private long cacheTime;

	public Info() {
		// Starts with an empty list so getDetailImages is non-null for fresh objects.
		detailImages = new ArrayList<String>();
	}

	/**
	 * Read order must mirror writeToParcel field by field; a change to one without the other
	 * shifts every later value.
	 */
	public Info(Parcel source) {
		infoId = source.readLong();
		title = source.readString();
		summary = source.readString();
		description = source.readString();
		pageUrl = source.readString();
		thumbnail = source.readString();
		detailImage = source.readString();
		detailImages = new ArrayList<String>();
		source.readStringList(detailImages);
		createTime = source.readLong();
		updateTime = source.readLong();
		sortTop = source.readLong();
		clickCount = source.readInt();
		// Booleans travel as ints, 1 for true and any other value for false.
		favorited = source.readInt() == 1;
		clicked = source.readInt() == 1;
		type = source.readInt();
	}

	public long getInfoId() {
		return infoId;
	}

	public void setClickCount(int clickCount) {
		this.clickCount = clickCount;
	}

	public void setInfoId(long infoId) {
		this.infoId = infoId;
	}

	/**
	 * Copies every field except type and cacheTime, which keep their old values; detailImages is
	 * assigned by reference, so both objects share one list afterwards.
	 */
	public void copyFrom(Info newInfo) {
		this.infoId = newInfo.getInfoId();
		this.title = newInfo.getTitle();
		this.summary = newInfo.getSummary();
		this.description = newInfo.getDescription();
		this.pageUrl = newInfo.getPageUrl();
		this.thumbnail = newInfo.getThumbnail();
		this.detailImage = newInfo.getDetailImage();
		this.detailImages = newInfo.getDetailImages();
		this.createTime = newInfo.getCreateTime();
		this.updateTime = newInfo.getUpdateTime();
		this.sortTop = newInfo.getSortTop();
		this.clickCount = newInfo.getClickCount();
		this.favorited = newInfo.isFavorited();
		this.clicked = newInfo.isClicked();
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setFavorited(boolean favorited) {
		this.favorited = favorited;
	}

	public String getTitle() {
		return title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setClicked(boolean clicked) {
		this.clicked = clicked;
	}

	public String getSummary() {
		return summary;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setSortTop(long sortTop) {
		this.sortTop = sortTop;
	}

	public void setPageUrl(String pageUrl) {
		this.pageUrl = pageUrl;
	}

	public int describeContents() {
		return 0;
	}

	public String getPageUrl() {
		return pageUrl;
	}

	public void setCacheTime(long cacheTime) {
		this.cacheTime = cacheTime;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setDetailImage(String detailImage) {
		this.detailImage = detailImage;
	}

	public String getDetailImage() {
		return detailImage;
	}

	/**
	 * A null or empty string leaves the current list unchanged. Otherwise the text is split on
	 * '#': "a.jpg#b.jpg" gives [a.jpg, b.jpg], and split drops trailing empty parts, so "a.jpg#"
	 * gives [a.jpg].
	 */
	public void setDetailImages(String tagsStr) {
		if (!TextUtils.isEmpty(tagsStr)) {
			String[] tagStrings = tagsStr.split("#");
			ArrayList<String> tagList = new ArrayList<String>();
			if (tagStrings != null && tagStrings.length > 0) {
				for (String tag : tagStrings) {
					tagList.add(tag);
				}
			}
			this.detailImages = tagList;
		}
	}

	public ArrayList<String> getDetailImages() {
		return detailImages;
	}

	/**
	 * Inverse of setDetailImages: each entry is followed by '#', then the last character is cut.
	 * [a, b] builds "a#b#" and returns "a#b"; a null or empty list returns "".
	 */
	public String getDetailImagesString() {
		String tagsStr = "";
		if (this.detailImages != null && this.detailImages.size() != 0) {
			StringBuffer buffer = new StringBuffer();
			for (String tag : this.detailImages) {
				buffer.append(tag);
				buffer.append("#");
			}
			tagsStr = buffer.substring(0, buffer.length() - 1);
		}
		return tagsStr;
	}

	public long getCreateTime() {
		return createTime;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public long getSortTop() {
		return sortTop;
	}

	public int getClickCount() {
		return clickCount;
	}

	public boolean isFavorited() {
		return favorited;
	}

	public boolean isClicked() {
		return clicked;
	}

	public long getCacheTime() {
		return cacheTime;
	}

	public int getType() {
		return type;
	}

	/**
	 * Order must match the Parcel constructor; cacheTime is left out.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(infoId);
		dest.writeString(title);
		dest.writeString(summary);
		dest.writeString(description);
		dest.writeString(pageUrl);
		dest.writeString(thumbnail);
		dest.writeString(detailImage);
		dest.writeStringList(detailImages);
		dest.writeLong(createTime);
		dest.writeLong(updateTime);
		dest.writeLong(sortTop);
		dest.writeInt(clickCount);
		dest.writeInt(favorited ? 1 : 0);
		dest.writeInt(clicked ? 1 : 0);
		dest.writeInt(type);
	}

	/**
	 * Also used by Menu to rebuild its infos list.
	 */
	public static final Creator<Info> CREATOR = new InfoCreator();
}
