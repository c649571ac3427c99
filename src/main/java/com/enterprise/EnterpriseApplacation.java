/*
 * Holds process-wide state and handles crashes. onCreate loads the AppConfig and installs the
 * application as the default uncaught-exception handler, so a crash on any thread ends in
 * uncaughtException. That handler logs the stack trace, opens CrashReportActivity and kills the
 * process. Other code stores the company, app info, download URL, adverts and menus through the
 * setters here, and exit wipes stored data before closing the activities.
 */
package com.enterprise;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.baidu.mapapi.BMapManager;
import com.enterprise.activity.CrashReportActivity;
import com.enterprise.bean.Advert;
import com.enterprise.bean.ExceptionInfo;
import com.enterprise.bean.Menu;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;

import unnamed.ActivityCollector;
import unnamed.AppHelper;
import unnamed.Company;
import unnamed.AppInfo;
import unnamed.EnterpriseDatabase;
import unnamed.FileUtils;
import unnamed.AppConfig;

public class EnterpriseApplacation extends Application implements Thread.UncaughtExceptionHandler {
	public BMapManager mapManager;
	private AppConfig appConfig;
	private Company company;
	private AppInfo appInfo;
	private String downloadUrl;
	private ArrayList<Advert> adverts;
	private ArrayList<Menu> menus;

	@Override
	public void onCreate() {
		super.onCreate();
		// getAppConfig returns this field, so the config is null until this line has run.
		appConfig = AppHelper.loadConfig(this);
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/** 未捕获的异常：写入日志文件，打开异常反馈页面 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		ExceptionInfo info = new ExceptionInfo();
		info.setErrorMessage(ex.toString());
		info.setSystem("Android " + Build.VERSION.RELEASE);
		info.setManufacturer(Build.MANUFACTURER);
		info.setModel(Build.MODEL);
		info.setRadio(Build.getRadioVersion());
		info.setCrashTime(System.currentTimeMillis());
		// The log is named after the crash time in milliseconds, e.g. crash_123456789.log. The
		// path is only set on the info when the write succeeds, so a report can arrive with no log
		// file.
		File log = new File(getAppDirPath(), "crash_" + info.getCrashTime() + ".log");
		try {
			PrintWriter writer = new PrintWriter(new FileWriter(log));
			ex.printStackTrace(writer);
			writer.close();
			info.setLogFilePath(log.getPath());
		} catch (Exception e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(this, CrashReportActivity.class);
		intent.putExtra("exception", info);
		// NEW_TASK is required because the activity is started from the application context, not
		// from an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		// Killing the process means no further code on the crashed thread runs once the report
		// screen is launched.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public int getVersionCode() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// 0 then appears as the version in the About text and in request parameters.
			return 0;
		}
	}

	public AppConfig getAppConfig() {
		return appConfig;
	}

	public Company getCompany() {
		return company;
	}

	public void setCompany(Company company) {
		this.company = company;
	}

	public void setAppInfo(AppInfo appInfo) {
		this.appInfo = appInfo;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public ArrayList<Advert> getAdverts() {
		return adverts;
	}

	public void setAdverts(ArrayList<Advert> adverts) {
		this.adverts = adverts;
	}

	public ArrayList<Menu> getMenus() {
		return menus;
	}

	public void setMenus(ArrayList<Menu> menus) {
		this.menus = menus;
	}

	/** 分享的文字：应用名称和下载地址 */
	public String getShareText() {
		// A null download URL leaves the app name followed by a trailing space.
		return getString(R.string.app_name) + " " + (downloadUrl == null ? "" : downloadUrl);
	}

	public String getAppDirPath() {
		return getFilesDir().getPath();
	}

	/** 清除缓存并退出 */
	public void exit() {
		// Tables and files are cleared before the activities are closed. The files directory also
		// holds the crash logs, so they are deleted too.
		EnterpriseDatabase.getInstance(this).clearAllTables();
		FileUtils.clearDirectory(getAppDirPath());
		ActivityCollector.getInstance().exitApp(this);
	}
}
