/*
 * Base screen that registers itself with ActivityCollector for its whole lifetime, gives
 * subclasses an ImageLoader, and sends shared toolbar and title-bar clicks through one onClick.
 * Subclasses call initCommonViews and setBackEnabled after setting their layout, because both look
 * views up by id. The network dialog is built on the first error and then reused, so repeated
 * calls show at most one copy.
 */
package com.enterprise.activity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.enterprise.R;
import com.enterprise.view.MySlidView;

import java.util.List;

import unnamed.ActivityCollector;
import unnamed.AppHelper;
import unnamed.ImageLoader;

/**
 * 所有页面的基类：公共按钮、返回、网络提示、图片加载
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * Holds the same object as this, so subclasses and inner classes can reach the activity.
	 */
	protected BaseActivity context;
	protected ImageLoader imageLoader;
	protected boolean appOnForeground = true;
	/**
	 * Read by onClick: while false, the back views are wired but tapping them does nothing.
	 */
	private boolean backEnabled = false;
	private AlertDialog networkDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		imageLoader = new ImageLoader();
		// Adding here and removing in onDestroy keep the collector's list matched to the live
		// activities, so exitApp can finish them all.
		ActivityCollector.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityCollector.getInstance().removeActivity(this);
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	/** 网络未连接时提示设置网络 */
	public void showNetworkError() {
		// The dialog is created only on first need and kept for later calls.
		if (networkDialog == null) {
			networkDialog = AppHelper.createWifiDialog(this);
		}
		// Skips showing if it is already visible or the activity is finishing, so a dialog is not
		// put on a window that is going away.
		if (!networkDialog.isShowing() && !isFinishing()) {
			networkDialog.show();
		}
	}

	/** 从网络设置返回后，网络已连接 */
	public void onNetworkConnected() {
		if (networkDialog != null && networkDialog.isShowing()) {
			networkDialog.dismiss();
		}
	}

	/** 从网络设置返回后，网络仍未连接 */
	public void onNetworkDisconnected() {
		showNetworkError();
	}

	/** 应用是否在前台 */
	public boolean isAppOnForeground() {
		ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
		// Walks the process list for one named like this package with foreground importance; a
		// null list gives false.
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo process : processes) {
				if (process.processName.equals(getPackageName())
						&& process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					return true;
				}
			}
		}
		return false;
	}

	/** 是否允许右滑返回 */
	public void setSwipeBackEnabled(boolean enabled) {
		// The flag is static on MySlidView, so the setting reaches every MySlidView, not only this
		// screen's.
		MySlidView.enabled = enabled;
	}

	/** 绑定公共按钮：电话、邮件、地图、搜索 */
	protected void initCommonViews() {
		int[] ids = { R.id.phone_btn, R.id.mail_btn, R.id.maps_btn, R.id.search_btn };
		for (int id : ids) {
			// All four ids must be present in the current layout, since the found view is used
			// without a null check.
			findViewById(id).setOnClickListener(this);
		}
	}

	/** 标题栏的返回按钮关闭页面 */
	protected void setBackEnabled(boolean enabled) {
		backEnabled = enabled;
		// A layout may hold any of these back views; ids not found are skipped.
		int[] ids = { R.id.iv_back, R.id.titlebar_back, R.id.title_layout_back };
		for (int id : ids) {
			View view = findViewById(id);
			if (view != null) {
				view.setOnClickListener(this);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.phone_btn:
			startActivity(new Intent(this, ConnectUsActivity.class));
			break;
		case R.id.mail_btn:
			startActivity(new Intent(this, FeedbackActivity.class));
			break;
		case R.id.maps_btn:
			startActivity(new Intent(this, MMapActivity.class));
			break;
		case R.id.search_btn:
			// Search goes through the platform search request instead of starting a new activity.
			onSearchRequested();
			break;
		case R.id.iv_back:
		case R.id.titlebar_back:
		case R.id.title_layout_back:
			if (backEnabled) {
				finish();
			}
			break;
		}
	}
}
