/*
 * Posts one UMShareMsg to several SNS targets on a background thread, then handles the result on
 * the UI thread. The per-platform result codes are merged with the caller's extra codes, every
 * code other than 200 is passed to the owner's reportFailure, and finally the optional listener
 * receives the overall status and the owner's entity.
 */
package com.umeng.socialize.controller.task;

import android.content.Context;
import android.os.AsyncTask;

import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SNSPair;
import com.umeng.socialize.bean.UMShareMsg;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class MultiSnsPostTask extends AsyncTask<Void, Void, MultiStatus> {

	private final SocializeListeners.MulStatusListener listener;
	private final ShareRequest request;
	private final Context context;
	private final UMShareMsg msg;
	private final SNSPair[] pairs;
	private final Map extraCodes;

	final ShareController owner;

	MultiSnsPostTask(ShareController controller, SocializeListeners.MulStatusListener listener, ShareRequest request, Context context, SNSPair[] pairs, UMShareMsg msg, Map extraCodes) {
		super();
		this.owner = controller;
		this.listener = listener;
		this.request = request;
		this.context = context;
		this.pairs = pairs;
		this.msg = msg;
		this.extraCodes = extraCodes;
	}

	protected MultiStatus runRequest(Void... params) {
		return request.execute(context, pairs, msg);
	}

	protected void handleResult(MultiStatus multiStatus) {
		super.onPostExecute(multiStatus);

		Map<SHARE_MEDIA, Integer> platformCode = multiStatus.getPlatformCode();
		// Extra codes are merged in and replace request codes for the same platform. For example,
		// request {SINA: 200} plus extra {QQ: 500} reports only QQ as failed.
		platformCode.putAll(extraCodes);

		for (SHARE_MEDIA p : platformCode.keySet()) {
			int result = platformCode.get(p);
			// Only exactly 200 counts as success; any other value is reported.
			if (200 != result) {
				owner.reportFailure(p, result);
			}
		}

		if (null != listener) {
			// The listener receives the overall status code from getStCode, not the per-platform
			// codes checked above.
			listener.onComplete(multiStatus, multiStatus.getStCode(), owner.entity);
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
	protected MultiStatus doInBackground(Void... params) {
		return runRequest(params);
	}

	@Override
	protected void onPostExecute(MultiStatus multiStatus) {
		handleResult(multiStatus);
	}

}
