package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.enterprise.EnterpriseApplacation;

import java.util.HashMap;

import org.json.JSONException;

public class BaseRequestThread extends Thread {
	
	protected Handler handler;
	protected Activity activity;
	private EnterpriseApplacation app;
	protected HttpHelper api;
	protected HashMap<String, String> params;
	
	public BaseRequestThread(Activity context, Handler handler) {
		this.activity = context;
		this.handler = handler;
		api = HttpHelper.getInstance();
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
		
		if (!TextUtils.isEmpty(responseData)) {
			Contact contact = JsonParser.parseAppDetail(responseData);
			
			LastAppInfoStore.saveLastInfo(activity, contact);
			
			if (contact != null) {
				app.setContact(contact);
				app.setDownloadUrl(contact.getPhone());
				if (handler != null) {
					Message msg = handler.obtainMessage();
					msg.obj = contact;
					msg.what = 210;
					msg.sendToTarget();
				}
			}
		}
	}
}
