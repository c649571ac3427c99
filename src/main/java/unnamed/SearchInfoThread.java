/*
 * Background thread that runs one page of a news search. It posts the query with offset, page size
 * and a fixed sort order. It sends the parsed results as 207, or sends 407 when parsing fails.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

import org.json.JSONException;

public class SearchInfoThread extends Thread {

	private Handler handler;
	private Activity activity;
	private String query;
	private int max;
	private int offset;
	private boolean first;

	public SearchInfoThread(Activity activity, Handler handler,
			String query, int offset, int maxSize) {
		this.activity = activity;
		this.handler = handler;
		this.query = query;
		this.offset = offset;
		this.max = maxSize;
		// 获取第一页
		if (this.offset < 1) {
			first = true;
		} else {
			first = false;
		}
	}

	@Override
	public void run() {
		super.run();
		HashMap<String, String> params = StatJsonBuilder.buildBaseParams(activity);
		params.put("query", query);
		// 根据偏移位置，获取后续的数据
		params.put("offset", offset + "");
		params.put("max", max + "");
		params.put("sort", "sortTop");
		params.put("order", "asc");
		String jsonParam = StatJsonBuilder.toJson(params);
		String jsonResult = null;
		HttpHelper api = HttpHelper.getInstance();
		jsonResult = api.post(ApiPaths.newsSearchUrl, jsonParam);
		
		HashMap<String, Object> searchResults = null;
		try {
			// 转换为json对象
			searchResults = JsonParser.parseAdPage(jsonResult);
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(407);
			DebugLog.log("search", "NET_REQUEST_SEARCH_INFO_FALE ");
			return;
		}
		
		Message msg = handler.obtainMessage();
		msg.what = 207;
		msg.obj = searchResults;
		// 标记是否为第一页
		msg.arg1 = first ? 0 : 1;
		msg.sendToTarget();
	}
}
