/*
 * Requests the first page of a menu's news list with an empty sort key, and passes the parsed page
 * to the handler as message 208. It sends 408 instead when parsing fails.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

import org.json.JSONException;

public class LoadInfoListThread extends Thread {

	private Handler handler;
	private Activity activity;
	private int menuId;
	private int max;
	private int offset;
	
	public LoadInfoListThread(Activity activity, Handler handler, int menuId) {
		this.activity = activity;
		this.handler = handler;
		this.menuId = menuId;
		// Offset and page size are fixed here, and nothing changes them, so each run asks for
		// entries 0 to 9 only.
		offset = 0;
		max = 10;
	}
	
	@Override
	public void run() {
		
		HashMap<String, String> params = StatJsonBuilder.buildBaseParams(activity);
		params.put("menuId", menuId + "");
		params.put("offset", offset + "");
		// 根据偏移位置，获取后续的数据
		params.put("max", max + "");
		params.put("sort", "");
		
		String jsonParam = StatJsonBuilder.toJson(params);
		
		HttpHelper api = HttpHelper.getInstance();
		try {
			HashMap<String, Object> jsonResult = JsonParser.parseAdPage(api.post(ApiPaths.newsListUrl, jsonParam));
			Message msg = handler.obtainMessage();
			msg.what = 208;
			msg.obj = jsonResult;
			msg.sendToTarget();
			
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(408);
		}
	}
}
