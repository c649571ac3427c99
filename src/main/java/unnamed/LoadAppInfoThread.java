/*
 * Background thread that posts the base request parameters to the app-info endpoint. It stores the
 * parsed AppInfo in preferences and on the application object, then sends it to the handler as
 * message 210.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.enterprise.EnterpriseApplacation;

import java.util.HashMap;

import org.json.JSONException;

public class LoadAppInfoThread extends Thread {
	
	protected Handler handler;
	protected Activity activity;
	private EnterpriseApplacation app;
	protected HttpHelper api;
	protected HashMap<String, String> params;
	
	public LoadAppInfoThread(Activity context, Handler handler) {
		this.activity = context;
		this.handler = handler;
		api = HttpHelper.getInstance();
		// The parameters are built once at construction, on the caller's thread, not inside run.
		params = StatJsonBuilder.buildBaseParams(activity);
		app = (EnterpriseApplacation) activity.getApplication();
	}

	@Override
	public void run() {
		String jsonParam = StatJsonBuilder.toJson(params);
		String jsonResult = api.post(ApiPaths.appInfoUrl, jsonParam);
		String responseData = "";
		try {
			responseData = JsonParser.parseResponseData(jsonResult);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// When the response is empty or cannot be parsed, the thread ends without sending any
		// message.
		if (!TextUtils.isEmpty(responseData)) {
			AppInfo appInfo = JsonParser.parseAppDetail(responseData);
			
			// This runs before the null check; saveLastInfo ignores a null itself.
			LastAppInfoStore.saveLastInfo(activity, appInfo);
			
			if (appInfo != null) {
				app.setAppInfo(appInfo);
				app.setDownloadUrl(appInfo.getDownloadUrl());
				if (handler != null) {
					Message msg = handler.obtainMessage();
					msg.obj = appInfo;
					msg.what = 210;
					msg.sendToTarget();
				}
			}
		}
	}
}
