/*
 * Parcelable record of a crash: error message, device details (system, manufacturer, model,
 * radio), crash time, contact email, user description and log file path. It can travel between
 * components inside an Intent or Bundle. The Parcel constructor and writeToParcel must stay in
 * step, field for field, and CREATOR rebuilds instances through ExceptionInfoCreator.
 */
package com.enterprise.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ExceptionInfoCreator;

/**
 * 异常信息
 */
public class ExceptionInfo implements Parcelable {
	private String errorMessage;
	private String system;
	private String manufacturer;
	private String model;
	private String radio;
	private long crashTime;
	private String email;
	private String description;
	private String logFilePath;

	public ExceptionInfo() {
	}

	/**
	 * Reads eight strings and one long; crashTime is the sixth value, so its readLong sits between
	 * radio and email exactly as in writeToParcel.
	 */
	public ExceptionInfo(Parcel source) {
		errorMessage = source.readString();
		system = source.readString();
		manufacturer = source.readString();
		model = source.readString();
		radio = source.readString();
		crashTime = source.readLong();
		email = source.readString();
		description = source.readString();
		logFilePath = source.readString();
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getSystem() {
		return system;
	}

	public void setSystem(String system) {
		this.system = system;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getRadio() {
		return radio;
	}

	public void setRadio(String radio) {
		this.radio = radio;
	}

	public long getCrashTime() {
		return crashTime;
	}

	public void setCrashTime(long crashTime) {
		this.crashTime = crashTime;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLogFilePath() {
		return logFilePath;
	}

	public void setLogFilePath(String logFilePath) {
		this.logFilePath = logFilePath;
	}

	/**
	 * No field holds a file descriptor, so no special content flags are reported.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * This order defines the parcel layout; a null string is written as null and readString gives
	 * null back.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(errorMessage);
		dest.writeString(system);
		dest.writeString(manufacturer);
		dest.writeString(model);
		dest.writeString(radio);
		dest.writeLong(crashTime);
		dest.writeString(email);
		dest.writeString(description);
		dest.writeString(logFilePath);
	}

	public static final Creator<ExceptionInfo> CREATOR = new ExceptionInfoCreator();
}
