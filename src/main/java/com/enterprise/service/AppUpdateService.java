/*
 * Background service that downloads an APK update, shows progress in a notification and launches
 * the installer. onStart resets progress, reads the downloadUrl extra and runs UpdateDownloadTask
 * on a new thread. downloadApk streams the file into the app directory, updating totalBytes and
 * downloadedBytes and sending message 0 to progressHandler after each chunk.
 * showProgressNotification reads those counters to draw the progress bar. The static accessors let
 * UpdateHandler and UpdateDownloadTask reach the private members.
 */
package com.enterprise.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.enterprise.EnterpriseApplacation;
import com.enterprise.activity.MainActivityReplace;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import unnamed.FileUtils;
import unnamed.UpdateDownloadTask;
import unnamed.UpdateHandler;

public class AppUpdateService extends Service {
	private NotificationManager notificationManager;
	/**
	 * Written by the download thread and read each time the notification is rebuilt; reset in
	 * onStart for each request.
	 */
	private int downloadedBytes = 0;
	private int totalBytes = 0;

	private String downloadUrl;
	private Handler progressHandler = new UpdateHandler(this);

	/**
	 * A new notification is built on every call, but always with id 12, so it replaces the
	 * previous one. The bar runs from 0 to totalBytes; tapping it opens MainActivityReplace.
	 */
	private void showProgressNotification() {
		Notification progressNotification = new Notification(android.R.drawable.stat_sys_download, "开始下载", System.currentTimeMillis());
		progressNotification.icon = android.R.drawable.stat_sys_download;
		progressNotification.contentView = new RemoteViews(this.getPackageName(), 2130903041);
		progressNotification.contentView.setProgressBar(2131099659, totalBytes, downloadedBytes, false);
		progressNotification.contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivityReplace.class), 0);
		progressNotification.flags = Notification.FLAG_AUTO_CANCEL;
		notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(12, progressNotification);
	}

	// accessors used by the update handler and download task
	public static void showNotification(AppUpdateService service) {
		service.showProgressNotification();
	}

	public static void install(AppUpdateService service, File apkFile) {
		service.installApk(apkFile);
	}

	public static NotificationManager getNotificationManager(AppUpdateService service) {
		return service.notificationManager;
	}

	public static String getDownloadUrl(AppUpdateService service) {
		return service.downloadUrl;
	}

	public static Handler getProgressHandler(AppUpdateService service) {
		return service.progressHandler;
	}

	private void installApk(File apkFile) {
		Intent intent = new Intent();
		// NEW_TASK is needed because the activity is started from a Service context, not an
		// activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(android.content.Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * Returns the target File whatever happens, so after a bad URL, an error response or an
	 * IOException the file may be missing or partial.
	 */
	public File downloadApk(String downloadUrl) {
		File fileDir = null;
		InputStream input = null;
		URL url = null;
		HttpURLConnection conn = null;
		int updateFileId = 0;
		// The timestamp prefix gives each download a distinct name.
		String fileName = System.currentTimeMillis() + "update.apk";

		String apkFileDir = ((EnterpriseApplacation) getApplication()).getAppDirPath();
		// An existing app folder is emptied first, so only the newest download remains there.
		fileDir = new File(apkFileDir + File.separator + "app");
		if (!fileDir.exists()) {
			fileDir.mkdirs();
		} else {
			FileUtils.clearDirectory(apkFileDir + File.separator + "app");
		}
		// 下载完成后的文件名
		String updateFilePath = apkFileDir + File.separator + "app" + File.separator + fileName;
		File apkFile = new File(updateFilePath);
		FileOutputStream file = null;
		try {
			url = new URL(downloadUrl);
			try {
				conn = (HttpURLConnection) url.openConnection();
				input = conn.getInputStream();
				file = new FileOutputStream(apkFile);
				byte[] buffer = new byte[1024 * 10];
				int len = 0;
				double numPrecent = 0;
				conn.connect();
				int respCode = conn.getResponseCode();
				// Any status below 400 is treated as success.
				if (respCode < 400) {
					totalBytes = conn.getContentLength();
					progressHandler.sendEmptyMessage(updateFileId);
					// The loop stops through the breaks, at end of stream or a null stream. Each
					// pass sleeps 50 ms and reads at most 10240 bytes, capping the speed at about
					// 10240 / 0.05 = 204800 bytes per second.
					while (numPrecent <= 100) {
						try {
							Thread.sleep(50);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
						if (input == null) {
							break;
						}
						len = input.read(buffer);
						if (len <= 0) {
							break;
						}
						file.write(buffer, 0, len);
						downloadedBytes += len;
						// A message is sent after every chunk, so a 1 MB file produces about 100
						// progress updates.
						progressHandler.sendEmptyMessage(updateFileId);
					}
				} else {
					Toast.makeText(this, "连接超时", Toast.LENGTH_SHORT).show();
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Disconnect and close run on every path, including after an IOException.
				if (conn != null) {
					conn.disconnect();
				}
				try {
					if (file != null) {
						file.close();
					}
					if (input != null) {
						input.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}
		return apkFile;
	}

	public IBinder onBind(Intent intent) {
		return null;
	}

	public void onCreate() {
		super.onCreate();
		notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// A null intent skips the download entirely; otherwise downloadedBytes restarts at 0 so
		// progress does not carry over from an earlier request.
		if (intent != null) {
			downloadedBytes = 0;
			this.downloadUrl = intent.getStringExtra("downloadUrl");
			new Thread(new UpdateDownloadTask(this)).start();
		}
	}
}
