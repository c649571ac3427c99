/*
 * Runs a ShareRequest that needs only a Context on a background thread and hands its integer
 * status to a client listener. onPreExecute notifies onStart, doInBackground calls runRequest, and
 * onPostExecute calls handleResult, which reports any status other than 200 to the owning
 * controller and then passes the status with the controller's entity to onComplete.
 */
package com.umeng.socialize.controller.task;

import android.content.Context;
import android.os.AsyncTask;

import com.umeng.socialize.controller.listener.SocializeListeners;

class SimpleClientTask extends AsyncTask<Void, Void, Integer> {

	private final SocializeListeners.SocializeClientListener listener;
	private final ShareRequest request;
	private final Context context;

	final ShareController owner;

	SimpleClientTask(ShareController controller, SocializeListeners.SocializeClientListener listener, ShareRequest request, Context context) {
		super();
		this.owner = controller;
		this.listener = listener;
		this.request = request;
		this.context = context;
	}

	protected Integer runRequest(Void... params) {
		return request.execute(context);
	}

	protected void handleResult(Integer result) {
		super.onPostExecute(result);

		if (200 != result) {
			owner.reportFailure(null, result);
		}

		if (null != listener) {
			listener.onComplete(result, owner.entity);
		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The listener is optional; when it is null both callbacks are skipped, but failures still
		// reach the controller.
		if (listener != null) {
			listener.onStart();
		}
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return runRequest(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		handleResult(result);
	}

}
