/*
 * Splash screen that prepares app state before moving on. onCreate goes full-screen, starts the
 * push SDK, deletes the local database when the stored app or schema version has changed, and
 * records the screen width for API paths. It then notes the start time and starts LoadConfigThread
 * when a network is available, or WelcomeThread otherwise. A delayed message is also posted to
 * WelcomeHandler. The static accessors give the handler and threads the start time, the
 * first-entry check and the company load.
 */
package com.enterprise.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import cn.jpush.android.api.InstrumentedActivity;
import cn.jpush.android.api.JPushInterface;

import com.enterprise.EnterpriseApplacation;

import unnamed.ApiPaths;
import unnamed.AppHelper;
import unnamed.Company;
import unnamed.EnterpriseDatabase;
import unnamed.HttpHelper;
import unnamed.LoadConfigThread;
import unnamed.PrefsHelper;
import unnamed.WelcomeHandler;
import unnamed.WelcomeThread;

public class WelcomeActivity extends InstrumentedActivity {
	private final int messageWhat = 200;
	/**
	 * Together with the extra 1100 in onCreate the message fires 400 + 1100 = 1500 ms after
	 * onCreate.
	 */
	private final int defaultDelay = 400;
	private long startTime;
	private Handler handler = new WelcomeHandler(this);

	// accessors used by the welcome handler and threads
	public static long getStartTime(WelcomeActivity activity) {
		return activity.startTime;
	}

	public static boolean checkFirstEnter(WelcomeActivity activity) {
		return activity.isFirstEnter();
	}

	public static void runLoadAppData(WelcomeActivity activity) {
		activity.loadAppData();
	}

	/**
	 * Stored values default to 1; if either differs from the current version code or the schema
	 * version 6, the database is deleted and both are saved. Example: a fresh install with
	 * versionCode 1 matches app_version but database_version 1 != 6, so the database is deleted
	 * and 6 is stored.
	 */
	private void checkAppVersion() {
		PrefsHelper prefs = new PrefsHelper(this, "elnodor_last_config");
		int app_version = prefs.getInt("app_version", 1);
		int database_version = prefs.getInt("database_version", 1);
		int dbVersion = 6;
		int currentAppVersion = ((EnterpriseApplacation) getApplication()).getVersionCode();

		if (app_version != currentAppVersion || database_version != dbVersion) {
			this.deleteDatabase("enterprise.db");
			prefs.putInt("app_version", currentAppVersion);
			prefs.putInt("database_version", dbVersion);
		}
	}

	private void loadAppData() {
		Company company = EnterpriseDatabase.getInstance(this).getCompany();
		// With no stored company the application's current company is left unchanged.
		if (company != null) {
			((EnterpriseApplacation) getApplication()).setCompany(company);
		}
	}


	private boolean isFirstEnter() {
		PrefsHelper prefs = new PrefsHelper(this);
		String flagKey = "app_first_enter_flag_key" + ((EnterpriseApplacation) getApplication()).getAppConfig().getAppId();
		// Defaults to true, so the app counts as first entered until UserGuidePageActivity writes
		// false under this key.
		return prefs.getBoolean(flagKey, true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(2130903145);

		JPushInterface.setDebugMode(true);

		JPushInterface.init(this);

		// Runs before the loader threads start, so they never open a database that is about to be
		// deleted.
		checkAppVersion();

		ApiPaths.screenWidth = AppHelper.getScreenWidth(this);

		startTime = System.currentTimeMillis();
		if (HttpHelper.isNetworkAvailable(this)) {
			new LoadConfigThread(this, handler).start();
		} else {
			new WelcomeThread(this).start();
		}

		// Posted whatever branch was taken; what 200 is handled by WelcomeHandler.
		handler.sendEmptyMessageDelayed(messageWhat, defaultDelay + 1100);
	}
}
