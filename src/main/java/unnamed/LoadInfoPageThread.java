/*
 * Loads one page of a menu's news list from a given offset and page size. It sends the parsed page
 * to the handler as message 206, or sends 406 when parsing fails, and arg1 tells the handler
 * whether the page starts the list.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

import org.json.JSONException;

public class LoadInfoPageThread extends Thread {

	private Handler handler;
	private Activity activity;
	private int menuId;
	private int max;
	private int offset;
	private boolean first;
	private EnterpriseDatabase infoCache;

	public LoadInfoPageThread(Activity activity, Handler handler,
			int menuId, int offset, int maxSize) {
		this.activity = activity;
		this.handler = handler;
		this.menuId = menuId;
		this.offset = offset;
		this.max = maxSize;
		// 获取第一页
		if (this.offset < 1) {
			first = true;
		} else {
			first = false;
		}
		infoCache = EnterpriseDatabase.getInstance(this.activity);
	}

	@Override
	public void run() {
		HashMap<String, String> params = StatJsonBuilder.buildBaseParams(activity);
		params.put("menuId", menuId + "");
		// 根据偏移位置，获取后续的数据
		params.put("offset", offset + "");
		params.put("max", max + "");
		String jsonParam = StatJsonBuilder.toJson(params);
		HttpHelper api = HttpHelper.getInstance();
		try {
			HashMap<String, Object> data = JsonParser.parseNewsPage(api.post(ApiPaths.newsListUrl, jsonParam));
			Message msg = handler.obtainMessage();
			msg.what = 206;
			msg.obj = data;
			// 标记是否为第一页
			msg.arg1 = first ? 0 : 1;
			msg.sendToTarget();
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(406);
		}
	}
}
