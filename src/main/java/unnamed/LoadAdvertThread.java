/*
 * Downloads the advert list in the background and stores the parsed adverts on the application
 * object. It then signals the handler with 202 when adverts were stored, or 402 when the response
 * data is empty or cannot be parsed.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.enterprise.EnterpriseApplacation;
import com.enterprise.bean.Advert;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class LoadAdvertThread extends Thread {

	private Handler handler;
	private Activity activity;
	private EnterpriseDatabase infoCache;
	
	public LoadAdvertThread(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
		infoCache = EnterpriseDatabase.getInstance(this.activity);
	}
	
	@Override
	public void run() {
		HashMap<String, String> params = StatJsonBuilder.buildBaseParams(activity);
		HttpHelper api = HttpHelper.getInstance();
		String jsonParam = StatJsonBuilder.toJson(params);
		String jsonResult = api.post(ApiPaths.newsAdListUrl, jsonParam);
		try {
			String responseData = JsonParser.parseResponseData(jsonResult);
			// 判断是否为空
			if (TextUtils.isEmpty(responseData)) {
				handler.sendEmptyMessage(402);
			} else {
				ArrayList<Advert> adverts = JsonParser.parseAdverts(new JSONArray(responseData));
				((EnterpriseApplacation)activity.getApplication()).setAdverts(adverts);
				handler.sendEmptyMessage(202);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			// The application object is not touched on this path, so it keeps whatever advert list
			// it already held.
			handler.sendEmptyMessage(402);
		}
	}
}
