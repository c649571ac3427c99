/*
 * Requests one page of a menu's news list with a caller-chosen offset, page size and an empty sort
 * key. It reports the parsed page to the handler as message 203, or a parse failure as 403.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

import org.json.JSONException;

public class LoadSortedInfoThread extends Thread {

	private Handler handler;
	private Activity activity;
	private int menuId;
	private int max;
	private int offset;
	
	public LoadSortedInfoThread(Activity activity, Handler handler,
			int menuId, int offset, int maxSize) {
		this.activity = activity;
		this.handler = handler;
		this.menuId = menuId;
		this.offset = offset;
		this.max = maxSize;
	}
	
	@Override
	public void run() {
		
		HashMap<String, String> params = StatJsonBuilder.buildBaseParams(activity);
		params.put("menuId", menuId + "");
		// 根据偏移位置，获取后续的数据
		params.put("offset", offset + "");
		params.put("max", max + "");
		params.put("sort", "");
		String jsonParam = StatJsonBuilder.toJson(params);
		
		HttpHelper api = HttpHelper.getInstance();
		try {
			// The reply goes through the same page parser that LoadInfoListThread uses, so the
			// handler gets the same map shape as it does for message 208.
			HashMap<String, Object> jsonData = JsonParser.parseAdPage(api.post(ApiPaths.newsListUrl, jsonParam));
			Message msg = handler.obtainMessage();
			msg.what = 203;
			msg.obj = jsonData;
			msg.sendToTarget();
		} catch (JSONException e) {
			handler.sendEmptyMessage(403);
		}
	}
}
