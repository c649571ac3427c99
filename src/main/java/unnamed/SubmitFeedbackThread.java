/*
 * Posts feedback parameters to the review endpoint in the background. It signals the handler with
 * 205 when the reply contains "success", and with 405 otherwise.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import java.util.HashMap;

public class SubmitFeedbackThread extends Thread {

	private Handler handler;
	private HashMap<String, String> params;

	public SubmitFeedbackThread(Activity activity, Handler handler,
			HashMap<String, String> params) {
		this.handler = handler;
		this.params = params;
	}

	@Override
	public void run() {
		
		HttpHelper api = HttpHelper.getInstance();
		String result = api.post(ApiPaths.saveReviewUrl, StatJsonBuilder.toJson(params));
		// An empty or null reply counts as failure, the same as a reply without "success".
		if (TextUtils.isEmpty(result)) {
			handler.sendEmptyMessage(405);
		} else if (result.contains("success")) {
			handler.sendEmptyMessage(205);
		} else {
			handler.sendEmptyMessage(405);
		}
	}
}
