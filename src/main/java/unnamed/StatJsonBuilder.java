/*
 * Builds request parameters. buildBaseParams collects the app id, cid, version code and device
 * model from EnterpriseApplacation. The click methods add per-item click counts as a clickCounts
 * array beside those base fields, in one JSON string.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.enterprise.EnterpriseApplacation;
import com.enterprise.bean.Advert;
import com.enterprise.bean.Info;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求参数：应用编号、cid、版本号、机型，以及点击统计
 */
public class StatJsonBuilder {

	public static HashMap<String, String> buildBaseParams(Context context) {
		// The application context must be EnterpriseApplacation with its config already loaded, or
		// the cast or the getAppConfig call fails.
		EnterpriseApplacation app = (EnterpriseApplacation) context.getApplicationContext();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appid", app.getAppConfig().getAppId());
		params.put("cid", app.getAppConfig().getCid());
		// Sent as a decimal string, e.g. "3", or "0" when the package lookup fails.
		params.put("versionCode", app.getVersionCode() + "");
		params.put("model", Build.MODEL);
		return params;
	}

	public static String toJson(HashMap<String, String> params) {
		return new JSONObject(params).toString();
	}

	/** 文章点击统计：[{"id":…,"clickCount":…}] */
	public static String buildNewsParams(Context context, ArrayList<Info> infos) {
		JSONArray list = new JSONArray();
		// If a put throws partway, the items added so far are still sent.
		try {
			for (Info info : infos)
				list.put(new JSONObject().put("id", info.getInfoId()).put("clickCount", info.getClickCount()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return buildClickParams(context, list);
	}

	/** 广告点击统计 */
	public static String buildAdsParams(Context context, ArrayList<Advert> adverts) {
		JSONArray list = new JSONArray();
		try {
			for (Advert advert : adverts)
				list.put(new JSONObject().put("id", advert.getId()).put("clickCount", advert.getClickCount()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return buildClickParams(context, list);
	}

	private static String buildClickParams(Context context, JSONArray list) {
		JSONObject json = new JSONObject(buildBaseParams(context));
		try {
			json.put("clickCounts", list);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Result shape:
		// {"appid":…,"cid":…,"versionCode":"3","model":…,"clickCounts":[{"id":7,"clickCount":2}]},
		// with key order not fixed.
		return json.toString();
	}
}
