/*
 * Fetches version information in the background using the activity's base request parameters, and
 * reports it to the caller's handler as message 900.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;

public class FetchInfoThread extends Thread {
	
	private Handler handler;
	private Activity activity;
	
	public FetchInfoThread(Activity activity, Handler handler) {
		this.handler = handler;
		this.activity = activity;
	}
	
	@Override
	public void run() {
		String jsonParam = StatJsonBuilder.toJson(
				StatJsonBuilder.buildBaseParams(activity));
		
		String jsonResult = HttpHelper.getInstance().post(
				ApiPaths.checkUpdateUrl, jsonParam);
		
		Message msg = handler.obtainMessage();
		msg.what = 900;
		try {
			msg.obj = JsonParser.parseVersion(
					JsonParser.parseResponseData(jsonResult));
		} catch (JSONException e) {
			e.printStackTrace();
			// A parse failure still sends message 900, so the handler must treat a null object as
			// meaning no version data.
			msg.obj  = null;
		}
		msg.sendToTarget();
	}
}
