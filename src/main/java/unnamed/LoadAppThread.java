/*
 * Looks up the app's download address in the background, saves it on the application object, and
 * sends it to the handler as the object of message 209.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.enterprise.EnterpriseApplacation;

import org.json.JSONException;

public class LoadAppThread extends Thread {

	private Handler handler;
	private Activity activity;
	private EnterpriseApplacation app;
	
	public LoadAppThread(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
		this.app = (EnterpriseApplacation) this.activity.getApplication();
	}
	
	@Override
	public void run() {
		String jsonParam = StatJsonBuilder.toJson(
				StatJsonBuilder.buildBaseParams(activity));
		
		String jsonResult = HttpHelper.getInstance().post(
				ApiPaths.appInfoUrl, jsonParam);
		
		String url;
		try {
			url = JsonParser.getDownloadUrl(JsonParser.parseResponseData(jsonResult));
			app.setDownloadUrl(url);
			Message msg = handler.obtainMessage();
			msg.what = 209;
			msg.obj = url;
			msg.sendToTarget();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
