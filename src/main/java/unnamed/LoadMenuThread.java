/*
 * Background thread that fetches the home data and caches both the raw JSON and each menu's
 * children. It stores the parsed menus on the application object and signals the handler with 201
 * on success, or 401 when the data is empty or malformed.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.enterprise.EnterpriseApplacation;
import com.enterprise.bean.Menu;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class LoadMenuThread extends Thread {

	private Handler handler;
	private Activity activity;
	private EnterpriseDatabase infoCache;
	
	public LoadMenuThread(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
		infoCache = EnterpriseDatabase.getInstance(this.activity);
	}
	
	@Override
	public void run() {
		try {
			HashMap<String, String> params = StatJsonBuilder.buildBaseParams(activity);
			HttpHelper api = HttpHelper.getInstance();
			String jsonParam = StatJsonBuilder.toJson(params);
			String jsonResult = api.post(ApiPaths.homeUrl, jsonParam);
			String responseData = JsonParser.parseResponseData(jsonResult);
			// 判断是否为空
			if (TextUtils.isEmpty(responseData)) {
				handler.sendEmptyMessage(401);
			} else {
				// infoCache is already set in the constructor, so this only runs if getInstance
				// returned null there.
				if (infoCache == null) {
					infoCache = EnterpriseDatabase.getInstance(activity);
				}
				// The raw JSON is saved before parsing, so malformed data is cached even though
				// 401 is then sent.
				infoCache.saveHomeJson(responseData);
				ArrayList<Menu> menus = JsonParser.parseMenus(new JSONArray(responseData));
				for (Menu menu : menus) infoCache.saveMenus(menu.getId(), menu.getChildren());
				((EnterpriseApplacation)activity.getApplication()).setMenus(menus);
				handler.sendEmptyMessage(201);
			}
		} catch (JSONException e) {
			handler.sendEmptyMessage(401);
		}
	}
}
