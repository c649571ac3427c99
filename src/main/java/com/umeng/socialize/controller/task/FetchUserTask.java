/*
 * Fetches the user's account data on a background thread through ShareRequest, and then reports
 * the outcome to an optional FetchUserListener on the UI thread. onPreExecute calls onStart,
 * doInBackground delegates to runRequest, and onPostExecute delegates to handleResult. When the
 * owner's config enables user sync, a fetched user is also written into local storage: the
 * per-platform usids in UsidStore and the login platform in LoginPlatformStore.
 */
package com.umeng.socialize.controller.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SnsAccount;
import com.umeng.socialize.bean.SocializeUser;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.storage.LoginPlatformStore;
import com.umeng.socialize.storage.UsidStore;

import java.util.Map;

class FetchUserTask extends AsyncTask<Void, Void, SocializeUser> {

	private final SocializeListeners.FetchUserListener listener;
	private final ShareRequest request;
	private final Context context;

	final ShareController owner;

	FetchUserTask(ShareController controller, SocializeListeners.FetchUserListener listener, ShareRequest request, Context context) {
		super();
		this.owner = controller;
		this.listener = listener;
		this.request = request;
		this.context = context;
	}

	/**
	 * A SocializeException becomes a null result, which handleResult turns into code -102.
	 * Failures while syncing are only logged, so a user that was fetched is still returned.
	 */
	protected SocializeUser runRequest(Void... params) {
		SocializeUser user;
		try {
			user = request.fetchUser(context);

			if (user != null) {
				try {
					if (owner.getConfig().isSyncUserInfo()) {
						syncUserCenter(context, user);
					}
				} catch (Exception e) {
					Log.w(ShareController.TAG, "Sync user center failed..", e);
				}
			}

		} catch (SocializeException e) {
			Log.e(ShareController.TAG, e.toString());
			user = null;
		}
		return user;
	}

	/**
	 * A non-null user is reported with 200 and null with -102 and no user; with no listener,
	 * nothing is reported.
	 */
	protected void handleResult(SocializeUser result) {
		super.onPostExecute(result);
		if (listener != null) {
			if (null != result) {
				listener.onComplete(200, result);
			} else {
				listener.onComplete(-102, null);
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null) {
			listener.onStart();
		}
	}

	@Override
	protected SocializeUser doInBackground(Void... params) {
		return runRequest(params);
	}

	@Override
	protected void onPostExecute(SocializeUser result) {
		handleResult(result);
	}

	/**
	 * 同步登录数据
	 * 
	 * @param context
	 *            上下文
	 * @param user
	 *            接口返回的登录数据
	 */
	private void syncUserCenter(Context context, SocializeUser user) {
		if (user.accounts != null) {
			// 同步各平台持久化数据
			Map<SHARE_MEDIA, String> uids = UsidStore.getUsids(context);
			for (SnsAccount account : user.accounts) {
				// Each account has its own try, so one bad account does not stop the others from
				// syncing.
				try {
					if (!TextUtils.isEmpty(account.getUsid())) {
						SHARE_MEDIA media = SHARE_MEDIA.convertToEmun(account.getPlatform());
						if (media != null) {
							// A usid that is already stored is kept rather than overwritten, so
							// only missing platforms are filled in.
							if (!UsidStore.hasUsid(context, media)) {
								UsidStore.saveUsid(context, media, account.getUsid());
							}

							if (uids.containsKey(media)) {
								uids.remove(media);
							}

						}
					}
				} catch (Exception e) {
					Log.w(ShareController.TAG, "Sync user center failed..", e);
				}
			}

			if (uids.size() > 0) {
				for (SHARE_MEDIA media : uids.keySet()) {
					UsidStore.removeUsid(context, media);
				}
			}
		}

		if (user.loginAccount != null) {
			// The login platform is saved when none is stored or it differs from the stored one,
			// e.g. stored SINA with a QQ login saves QQ. A platform that does not convert (null)
			// is never saved.
			boolean platformChanged = false;
			SHARE_MEDIA media = SHARE_MEDIA.convertToEmun(user.loginAccount.getPlatform());
			if (LoginPlatformStore.hasLoginPlatform(context)) {
				SHARE_MEDIA storedPlatform = LoginPlatformStore.getLoginPlatform(context);
				if (media != null && media != storedPlatform) {
					platformChanged = true;
				}
			} else if (media != null) {
				platformChanged = true;
			}
			if (platformChanged) {
				LoginPlatformStore.saveLoginPlatform(context, media.toString());
			}

		}
	}
}
