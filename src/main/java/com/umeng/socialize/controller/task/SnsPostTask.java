/*
 * Posts text to one social platform in the background and reports a single status for that
 * platform. runRequest wraps the platform and text into a one-element array and reads this
 * platform's code from the returned MultiStatus. handleResult passes any code other than 200, with
 * the platform, to the owning controller and then to the listener.
 */
package com.umeng.socialize.controller.task;

import android.content.Context;
import android.os.AsyncTask;

import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SNSPair;
import com.umeng.socialize.bean.UMShareMsg;
import com.umeng.socialize.controller.listener.SocializeListeners;

class SnsPostTask extends AsyncTask<Void, Void, Integer> {

	private final SocializeListeners.SnsPostListener listener;
	private final ShareRequest request;
	private final Context context;
	private final UMShareMsg msg;
	private final String text;
	private final SHARE_MEDIA media;

	final ShareController owner;

	SnsPostTask(ShareController controller, SocializeListeners.SnsPostListener listener, SHARE_MEDIA media, String content, ShareRequest request, Context context, UMShareMsg msg) {
		super();
		this.owner = controller;
		this.listener = listener;
		this.media = media;
		this.text = content;
		this.request = request;
		this.context = context;
		this.msg = msg;
	}

	protected Integer runRequest(Void... params) {
		// 内部使用一公共的多平台发送说说方法
		SNSPair pair = new SNSPair(media, text);
		MultiStatus multiStatus = request.execute(context, new SNSPair[] { pair }, msg);
		int platformStatus = multiStatus.getPlatformStatus(media);
		// When this platform's code is -102, the overall status code of the MultiStatus is
		// returned instead; any other code, such as 200 or 500, is returned as it is.
		if (-102 == platformStatus) {
			return multiStatus.getStCode();
		} else {
			return platformStatus;
		}
	}

	protected void handleResult(Integer platformStatus) {
		super.onPostExecute(platformStatus);

		if (200 != platformStatus) {
			owner.reportFailure(media, platformStatus);
		}

		// onComplete gets the same platform the task was built with, whether or not the post
		// succeeded.
		if (null != listener) {
			listener.onComplete(media, platformStatus, owner.entity);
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
	protected Integer doInBackground(Void... params) {
		return runRequest(params);
	}

	@Override
	protected void onPostExecute(Integer platformStatus) {
		handleResult(platformStatus);
	}

}
