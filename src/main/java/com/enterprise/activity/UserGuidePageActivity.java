/*
 * Shows a swipeable series of guide pages with a page indicator, then leaves for the main screen.
 * onCreate reads the app config and the "enter" extra, closes at once when no guide pages are
 * configured, and then builds the fling detector, views, adapter and page listener in that order.
 * The static accessors let the listener classes reach this activity's private fields. finishGuide
 * is the single exit path: except when entered from "about", it records that the guide was seen
 * and opens the main activity.
 */
package com.enterprise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.enterprise.EnterpriseApplacation;
import com.enterprise.view.ViewPagerIndicator;

import unnamed.GuideFlingGestureListener;
import unnamed.GuidePageChangeListener;
import unnamed.GuidePagerAdapter;
import unnamed.AppConfig;
import unnamed.PrefsHelper;

public class UserGuidePageActivity extends BaseActivity {
	private ViewPager viewPager;
	private ViewPagerIndicator indicator;
	private GestureDetector gestureDetector;

	private AppConfig config;

	// guide page drawables
	public static final int[] guideImages = { 2130837519, 2130837520, 2130837521, 2130837522, 2130837523 };

	/**
	 * Replaced in onCreate by the "enter" extra, which is null when absent; every check uses
	 * "about".equals(...), so null counts as a normal entry.
	 */
	private String enterFrom = "";

	// accessors used by the guide listeners
	public static ViewPagerIndicator getIndicator(UserGuidePageActivity activity) {
		return activity.indicator;
	}

	public static ViewPager getViewPager(UserGuidePageActivity activity) {
		return activity.viewPager;
	}

	public static String getEnterFrom(UserGuidePageActivity activity) {
		return activity.enterFrom;
	}

	private void initViews() {
		viewPager = (ViewPager) findViewById(2131099728);
		indicator = (ViewPagerIndicator) findViewById(2131099729);
		// The indicator and the adapter both take config.getGuidePageCount(), which keeps the
		// number of dots equal to the number of pages.
		indicator.setCount(config.getGuidePageCount());
		indicator.setIndicatorMode(1);
		indicator.setCurrentItem(0);
	}

	private void initAdapter() {
		GuidePagerAdapter adapter = new GuidePagerAdapter(getSupportFragmentManager(), config.getGuidePageCount(),
				enterFrom);
		viewPager.setAdapter(adapter);
	}

	/**
	 * With zero or fewer configured pages the activity finishes, and opens the main screen only
	 * when not entered from "about"; finish() does not return from onCreate, so the setup after
	 * this call still runs.
	 */
	private void redirectIfNoGuide() {
		// redirect to main activity
		if (config.getGuidePageCount() < 1) {
			if (!"about".equals(enterFrom))
				startActivity(new Intent(this, MainActivityReplace.class));
			finish();
		}
	}

	private void saveFirstEnterFlag() {
		PrefsHelper prefs = new PrefsHelper(this);
		// The key is the prefix plus the app id, the same key WelcomeActivity.isFirstEnter reads
		// with default true, so writing false marks the guide as seen for this app.
		String flagKey = "app_first_enter_flag_key" + ((EnterpriseApplacation) getApplication()).getAppConfig().getAppId();
		prefs.putBoolean(flagKey, false);
	}

	private void setupPageListener() {
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}

	public void finishGuide(String enterFrom) {
		if (!"about".equals(enterFrom)) {
			saveFirstEnterFlag();
			startActivity(new Intent(this, MainActivityReplace.class));
		}
		finish();
		// Runs after finish() so the given exit animation replaces the default transition.
		overridePendingTransition(0, 2130968580);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// When the detector consumes the event, the action is changed to CANCEL before normal
		// dispatch, so child views such as the pager drop the gesture instead of acting on it.
		if (gestureDetector.onTouchEvent(ev))
			ev.setAction(MotionEvent.ACTION_CANCEL);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(2130903064);
		config = ((EnterpriseApplacation) getApplication()).getAppConfig();

		enterFrom = getIntent().getStringExtra("enter");
		redirectIfNoGuide();

		// Created before any view setup so dispatchTouchEvent never finds a null detector.
		gestureDetector = new GestureDetector(new GuideFlingGestureListener(this));

		// initViews assigns viewPager, so it must run before initAdapter and setupPageListener,
		// which both use it.
		initViews();
		initAdapter();

		setupPageListener();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back uses the same exit path as completing the guide; the event then still goes to
			// the default handling.
			finishGuide(enterFrom);
		}
		return super.onKeyDown(keyCode, event);
	}
}
