/*
 * Background loader for one article's details. It reports to the handler with 204 and an Info, or
 * 404 and a message string. With no cached copy it fetches the details directly. With a cached
 * copy it first asks the server for the article's update time and reuses the cache when that time
 * matches. The detail request sends "id", and the update check sends "newsId".
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.enterprise.bean.Info;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadInfoDetailThread extends Thread {

	private Handler handler;
	private Activity activity;
	private long infoId;
	private EnterpriseDatabase infoCache;
	
	public LoadInfoDetailThread(Activity activity, Handler handler, long infoId) {
		this.activity = activity;
		this.handler = handler;
		this.infoId = infoId;
		infoCache = EnterpriseDatabase.getInstance(this.activity);
	}
	
	private String buildInfoParams() {
		HashMap<String, String> params;
		params = StatJsonBuilder.buildBaseParams(activity);
		params.put("id", infoId + "");
		return StatJsonBuilder.toJson(params);
	}
	
	private String requestUpdateTime(HttpHelper api, String params) throws JSONException {
		return JsonParser.parseResponseData(api.post(
					ApiPaths.newsCheckUpdateUrl, params));
	}
	
	private String buildNewsIdParams() {
		HashMap<String, String> params = StatJsonBuilder.buildBaseParams(activity);
		params.put("newsId", infoId + "");
		return StatJsonBuilder.toJson(params);
	}
	
	/**
	 * Empty response data sends 404 with a fixed message. Data that parses to a null Info sends
	 * 404 with the raw data as the message, which DetailHandler then shows as a toast.
	 */
	private void fetchAndSendInfo(HttpHelper api, String params) throws JSONException {
		String jsonResult;
		jsonResult = JsonParser.parseResponseData(api.post(
				ApiPaths.newsDetailUrl, params));
		if (TextUtils.isEmpty(jsonResult)) {
			Message msg = handler.obtainMessage();
			msg.obj = "无相应数据";
			msg.what = 404;
			msg.sendToTarget();
		} else {
			// A malformed object throws JSONException, which run turns into the same 404 result.
			Info info = JsonParser.parseInfo(new JSONObject(jsonResult));
			if (info != null) {
				Message msg = handler.obtainMessage();
				msg.what = 204;
				msg.obj = info;
				msg.sendToTarget();
			} else {
				Message msg = handler.obtainMessage();
				msg.obj = jsonResult;
				msg.what = 404;
				msg.sendToTarget();
			}
		}
	}
	
	@Override
	public void run() {
		Info localInfo = infoCache.getInfo(infoId);
		HttpHelper api = HttpHelper.getInstance();
		
		// 构造基础的参数
		String params = buildInfoParams();
		
		// 无缓存，第一次查看
		try {
			if (localInfo == null) {
				fetchAndSendInfo(api, params);
			} else {
				// 已经看过文章，比对时间
				String jsonResult = requestUpdateTime(api, buildNewsIdParams());
				if (!TextUtils.isEmpty(jsonResult)) {
					// 判断是否需要更新到本地
					long date = Long.parseLong(jsonResult);
					if (date != localInfo.getCacheTime()) {
						// 从服务器获取文章
						fetchAndSendInfo(api, params);
					} else {
						Message msg = handler.obtainMessage();
						msg.what = 204;
						msg.obj = localInfo;
						msg.sendToTarget();
					}
				} else {
					Message msg = handler.obtainMessage();
					msg.obj = "无相应数据";
					msg.what = 404;
					msg.sendToTarget();
				}
			}
		} catch (JSONException e) {
			Message msg = handler.obtainMessage();
			msg.obj = "无相应数据";
			msg.what = 404;
			msg.sendToTarget();
		}
	}
}
