/*
 * Turns server JSON into app objects. parseResponseData extracts the data member of the envelope,
 * and the other methods map JSON fields onto Menu, Advert, Info, AppInfo and Company objects or
 * small result maps. Most fields are read with opt methods, so a missing key gives 0, false or an
 * empty string. The keys result, total and the downloadUrl in getDownloadUrl are read with get
 * methods and throw when absent.
 */
package unnamed;

import com.enterprise.bean.Advert;
import com.enterprise.bean.Info;
import com.enterprise.bean.Menu;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析服务器返回的数据：{"code":200,"data":…}
 */
public class JsonParser {

	/** 返回data部分的文本 */
	public static String parseResponseData(String response) throws JSONException {
		// A null response is reported as a JSONException, so callers see it as the same exception
		// as malformed text.
		if (response == null)
			throw new JSONException("no response");
		JSONObject json = new JSONObject(response);
		// Only the data member is read. A missing or null data gives an empty string, and an
		// object or array comes back as its JSON text, e.g. {"code":200,"data":{"total":0}} gives
		// {"total":0}.
		return json.isNull("data") ? "" : json.getString("data");
	}

	public static ArrayList<Menu> parseMenus(JSONArray array) throws JSONException {
		ArrayList<Menu> menus = new ArrayList<Menu>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.getJSONObject(i);
			Menu menu = new Menu();
			// Server keys map as follows: summary to subtitle, homePicUrl to icon, and picUrl to
			// link.
			menu.setId(o.optInt("id"));
			menu.setName(o.optString("name"));
			menu.setSubtitle(o.optString("summary"));
			menu.setIcon(o.optString("homePicUrl"));
			menu.setLink(o.optString("picUrl"));
			menu.setLast(o.optBoolean("isLast"));
			menu.setType(o.optInt("type"));
			menu.setSortTop(o.optLong("sortTop"));
			// Children are parsed recursively to any depth. A missing or non-array children value
			// leaves the menu's children unset.
			if (o.optJSONArray("children") != null)
				menu.setChildren(parseMenus(o.getJSONArray("children")));
			menus.add(menu);
		}
		return menus;
	}

	public static ArrayList<Advert> parseAdverts(JSONArray array) throws JSONException {
		ArrayList<Advert> adverts = new ArrayList<Advert>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.getJSONObject(i);
			Advert advert = new Advert();
			advert.setId(o.optLong("id"));
			advert.setName(o.optString("name"));
			advert.setPicUrl(o.optString("picUrl"));
			advert.setUrl(o.optString("url"));
			advert.setNewsId(o.optLong("newsId"));
			advert.setClickCount(o.optInt("clickCount"));
			adverts.add(advert);
		}
		return adverts;
	}

	public static Info parseInfo(JSONObject o) {
		Info info = new Info();
		// Keys map as they stand: name to title, picUrl to thumbnail, description to pageUrl,
		// descriptionUrl to description, haveVideo to type and timestamp to cacheTime.
		info.setInfoId(o.optLong("id"));
		info.setTitle(o.optString("name"));
		info.setSummary(o.optString("summary"));
		info.setThumbnail(o.optString("picUrl"));
		info.setDetailImage(o.optString("detailImage"));
		info.setPageUrl(o.optString("description"));
		info.setDescription(o.optString("descriptionUrl"));
		info.setDetailImages(o.optString("detailImages"));
		info.setCreateTime(o.optLong("dateCreated"));
		info.setUpdateTime(o.optLong("lastUpdated"));
		info.setSortTop(o.optLong("sortTop"));
		info.setClickCount(o.optInt("clickCount"));
		info.setClicked(o.optBoolean("isClicked"));
		info.setType(o.optInt("haveVideo"));
		info.setCacheTime(o.optLong("timestamp"));
		return info;
	}

	/** 分页数据："result"为文章列表，"total"为总数 */
	public static HashMap<String, Object> parseNewsPage(String response) throws JSONException {
		// An absent data member arrives here as an empty string, which JSONObject rejects with a
		// JSONException.
		JSONObject page = new JSONObject(parseResponseData(response));
		JSONArray array = page.getJSONArray("result");
		ArrayList<Info> infos = new ArrayList<Info>();
		for (int i = 0; i < array.length(); i++)
			infos.add(parseInfo(array.getJSONObject(i)));
		HashMap<String, Object> map = new HashMap<String, Object>();
		// The map holds an ArrayList<Info> under result and an Integer under total, so callers
		// cast them back.
		map.put("result", infos);
		map.put("total", page.getInt("total"));
		return map;
	}

	public static HashMap<String, Object> parseAdPage(String response) throws JSONException {
		// Advert pages share the news page format, so their items come back as Info objects.
		return parseNewsPage(response);
	}

	public static HashMap<String, Object> parseVersion(String data) throws JSONException {
		JSONObject o = new JSONObject(data);
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Missing keys give false and an empty URL rather than an exception.
		map.put("hasNewVersion", o.optBoolean("hasNewVersion"));
		map.put("downloadUrl", o.optString("downloadUrl"));
		return map;
	}

	public static String getDownloadUrl(String data) throws JSONException {
		// Unlike parseVersion, this throws when downloadUrl is missing.
		return new JSONObject(data).getString("downloadUrl");
	}

	public static AppInfo parseAppDetail(String data) {
		// Malformed data returns null instead of throwing, so callers must check for null.
		try {
			JSONObject o = new JSONObject(data);
			AppInfo appInfo = new AppInfo();
			appInfo.setName(o.optString("name"));
			appInfo.setQrCodeUrl(o.optString("qrCodeUrl"));
			appInfo.setDownloadUrl(o.optString("downloadUrl"));
			appInfo.setDescription(o.optString("description"));
			appInfo.setDateCreated(o.optString("dateCreated"));
			return appInfo;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static Company parseCompany(String data) {
		try {
			JSONObject o = new JSONObject(data);
			Company company = new Company();
			company.setName(o.optString("name"));
			company.setWebSite(o.optString("webSite"));
			company.setDescription(o.optString("description"));
			company.setDescriptionPicUrl(o.optString("descriptionPicUrl"));
			company.setLogo(o.optString("logo"));
			company.setCountry(o.optString("country"));
			company.setCity(o.optString("city"));
			company.setProvince(o.optString("province"));
			company.setAddress(o.optString("address"));
			company.setContactPhone(o.optString("contactPhone"));
			company.setContactMobile(o.optString("contactMobile"));
			company.setContactEmail(o.optString("contactEmail"));
			company.setContactQq(o.optString("contactQq"));
			company.setContactName(o.optString("contactName"));
			company.setContactGender(o.optString("contactGender"));
			company.setPostCode(o.optString("postCode"));
			company.setContactMsn(o.optString("contactMsn"));
			// The key is read as "longtitude". Missing coordinates default to 0.
			company.setLongitude(o.optDouble("longtitude", 0));
			company.setLatitude(o.optDouble("latitude", 0));
			company.setContactUs(o.optString("contactUs"));
			company.setContactUsUrl(o.optString("contactUsUrl"));
			return company;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
