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
	private String url;
	private String description;
	private String imagePath;
	private String thumbnail;
	private String summary;
	private ArrayList<String> tags;
	private long createTime;
	private long updateTime;
	private long expireTime;
	private int level;
	private boolean enabled;
	private boolean pinned;
	private long cacheTime;

	public Info() {
		tags = new ArrayList<String>();
	}

	public Info(Parcel source) {
		infoId = source.readLong();
		title = source.readString();
		url = source.readString();
		description = source.readString();
		imagePath = source.readString();
		thumbnail = source.readString();
		summary = source.readString();
		tags = new ArrayList<String>();
		source.readStringList(tags);
		createTime = source.readLong();
		updateTime = source.readLong();
		expireTime = source.readLong();
		level = source.readInt();
		enabled = source.readInt() == 1;
		pinned = source.readInt() == 1;
		type = source.readInt();
	}

	public long getInfoId() {
		return infoId;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setInfoId(long infoId) {
		this.infoId = infoId;
	}

	public void copyFrom(Info newInfo) {
		this.infoId = newInfo.getInfoId();
		this.title = newInfo.getTitle();
		this.url = newInfo.getUrl();
		this.description = newInfo.getDescription();
		this.imagePath = newInfo.getImagePath();
		this.thumbnail = newInfo.getThumbnail();
		this.summary = newInfo.getSummary();
		this.tags = newInfo.getTags();
		this.createTime = newInfo.getCreateTime();
		this.updateTime = newInfo.getUpdateTime();
		this.expireTime = newInfo.getExpireTime();
		this.level = newInfo.getLevel();
		this.enabled = newInfo.isEnabled();
		this.pinned = newInfo.isPinned();
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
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

	public void setUrl(String url) {
		this.url = url;
	}

	public void setPinned(boolean pinned) {
		this.pinned = pinned;
	}

	public String getUrl() {
		return url;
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

	public void setExpireTime(long expireTime) {
		this.expireTime = expireTime;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public int describeContents() {
		return 0;
	}

	public String getImagePath() {
		return imagePath;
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

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getSummary() {
		return summary;
	}

	public void setTags(String tagsStr) {
		if (!TextUtils.isEmpty(tagsStr)) {
			String[] tagStrings = tagsStr.split("#");
			ArrayList<String> tagList = new ArrayList<String>();
			if (tagStrings != null && tagStrings.length > 0) {
				for (String tmpString : tagStrings) {
					tagList.add(tmpString);
				}
			}
			this.tags = tagList;
		}
	}

	public ArrayList<String> getTags() {
		return tags;
	}

	public String getTagsString() {
		String tagsStr = "";
		if (this.tags != null && this.tags.size() != 0) {
			StringBuffer buffer = new StringBuffer();
			for (String tag : this.tags) {
				buffer.append(tag);
				buffer.append("#");
			}
			String bufferStr = buffer.toString();
			tagsStr = bufferStr.substring(0, buffer.length() - 1);
		}
		return tagsStr;
	}

	public long getCreateTime() {
		return createTime;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public long getExpireTime() {
		return expireTime;
	}

	public int getLevel() {
		return level;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isPinned() {
		return pinned;
	}

	public long getCacheTime() {
		return cacheTime;
	}

	public int getType() {
		return type;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(infoId);
		dest.writeString(title);
		dest.writeString(url);
		dest.writeString(description);
		dest.writeString(imagePath);
		dest.writeString(thumbnail);
		dest.writeString(summary);
		dest.writeStringList(tags);
		dest.writeLong(createTime);
		dest.writeLong(updateTime);
		dest.writeLong(expireTime);
		dest.writeInt(level);
		dest.writeInt(enabled ? 1 : 0);
		dest.writeInt(pinned ? 1 : 0);
		dest.writeInt(type);
	}

	public static final Creator<Info> CREATOR = new InfoCreator();
}
