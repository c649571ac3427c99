/*
 * Posts a comment in the background through a ShareRequest and reports its integer status to a
 * multi-status listener. Android calls onPreExecute, doInBackground and onPostExecute in that
 * order, running the first and last on the UI thread, so onStart and onComplete reach the listener
 * there while the request runs off it.
 */
package com.umeng.socialize.controller.task;

import android.content.Context;
import android.os.AsyncTask;

import com.umeng.socialize.bean.SNSPair;
import com.umeng.socialize.bean.UMComment;
import com.umeng.socialize.controller.listener.SocializeListeners;

class CommentPostTask extends AsyncTask<Void, Void, Integer> {

	private final SocializeListeners.MulStatusListener listener;
	private final ShareRequest request;
	private final Context context;
	private final UMComment comment;
	private final SNSPair[] pairs;

	final ShareController owner;

	CommentPostTask(ShareController controller, SocializeListeners.MulStatusListener listener, ShareRequest request, Context context, UMComment comment, SNSPair[] pairs) {
		super();
		this.owner = controller;
		this.listener = listener;
		this.request = request;
		this.context = context;
		this.comment = comment;
		this.pairs = pairs;
	}

	protected Integer runRequest(Void... params) {
		return request.execute(context, comment, pairs);
	}

	protected void handleResult(Integer platformStatus) {
		super.onPostExecute(platformStatus);

		// A status other than 200 is reported to the owning controller first, with no platform
		// given, so the controller has seen the failure before the listener's onComplete runs.
		if (200 != platformStatus) {
			owner.reportFailure(null, platformStatus);
		}

		if (null != listener) {
			listener.onComplete(null, platformStatus, owner.entity);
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
