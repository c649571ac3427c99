/*
 * Static helpers for screen size, two prompt dialogs and app configuration. loadConfig parses the
 * bundled data.json asset into an AppConfig, mirrors each value into the "elnodor_last_config"
 * preferences, and sets ApiPaths.baseUrl along with the endpoint URLs built from it. If reading or
 * parsing fails, loadLastConfig rebuilds what it can from those preferences. Both paths write the
 * ApiPaths statics, so one of them has to run before code that uses those URLs.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.enterprise.bean.Menu;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppHelper {

	/**
	 * 获取屏幕宽度
	 */
	
	public static int getScreenWidth(Activity activity){
		// Reads the default display's metrics on every call; nothing is cached.
		DisplayMetrics dm=new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		return dm.widthPixels;
	}
	/**
	 * 获取屏幕高度
	 */
	public static int getScreenHeight(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		return dm.heightPixels;
	}
	
	/**显示退出应用提示框**/
	public static void showExitDialog(Context context){
		// Title, message and button labels are passed as raw resource ids; the positive button
		// goes to ExitListener and the negative one only dismisses.
		new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_info).setTitle(2131296303).
				setMessage(2131296304).setPositiveButton(2131296301, new ExitListener(context)).
				setNegativeButton(2131296302, new DismissListener()).show();
	}
	
	/**
	 * 从Assets中获取总的基本配置信息</br> 包括 ：菜单、appid
	 */
	public static AppConfig loadConfig(Context context) {
		AppConfig appConfig = new AppConfig();
		// Every value found is also written here, so a later run whose asset read fails can fall
		// back to it through loadLastConfig.
		PrefsHelper prefsHelper = new PrefsHelper(context,"elnodor_last_config");
		//解析JSON数据包
		InputStream in = null;
		try {
			in = context.getResources().getAssets().open("data.json");
			JSONObject json = new JSONObject(FileUtils.readStream(in));
			//应用编号
			if(!json.isNull("appid")){
				appConfig.setAppId(json.getString("appid"));
				//将应用编号保存到配置文件
				prefsHelper.putString("app_last_appid", appConfig.getAppId());
			}
			if(!json.isNull("cid")){
				appConfig.setCid(json.getString("cid"));
				prefsHelper.putString("app_last_cid", appConfig.getCid());
			}
			//启动导航页
			if(!json.isNull("guide")){
				appConfig.setGuidePageCount(json.getInt("guide"));//在这里存储的是int类型的，细节需要留意！！！
				prefsHelper.putInt("app_last_guide", appConfig.getGuidePageCount());
			}
			//接口网址，在这里要拼成完整的接口地址
			if(!json.isNull("interfaceUrl")){
				// Each endpoint is the base URL plus a fixed path, so a base of /api yields
				// /api/home, /api/news/detail and so on.
				ApiPaths.baseUrl = json.getString("interfaceUrl");
				prefsHelper.putString("app_last_interface", ApiPaths.baseUrl);
				//开始拼装接口网址
				
				ApiPaths.homeUrl = ApiPaths.baseUrl + "/home";
				ApiPaths.newsDetailUrl = ApiPaths.baseUrl + "/news/detail";
				ApiPaths.newsSearchUrl = ApiPaths.baseUrl + "/news/search";
				
				ApiPaths.newsAdListUrl = ApiPaths.baseUrl + "/newsAd/list";
				ApiPaths.companyInfoUrl = ApiPaths.baseUrl + "/companyInfo";
				ApiPaths.appInfoUrl = ApiPaths.baseUrl + "/appInfo";
				ApiPaths.checkUpdateUrl = ApiPaths.baseUrl + "/checkUpdate";
				ApiPaths.saveReviewUrl = ApiPaths.baseUrl + "/account/saveReview";
				ApiPaths.menuListUrl = ApiPaths.baseUrl + "/menu/listByPage";
				ApiPaths.newsListUrl = ApiPaths.baseUrl + "/news/listByPage";
				ApiPaths.errorLogUrl = ApiPaths.baseUrl + "/errorLog";
				ApiPaths.newsClickCountUrl = ApiPaths.baseUrl + "/news/updateClickCount";
				ApiPaths.newsAdClickCountUrl = ApiPaths.baseUrl + "/newsAd/updateClickCount";
				ApiPaths.newsCheckUpdateUrl = ApiPaths.baseUrl + "/news/checkUpdate";
				ApiPaths.newsAdCheckUpdateUrl = ApiPaths.baseUrl + "/newsAd/checkUpdate";
				ApiPaths.menuCheckUpdateUrl = ApiPaths.baseUrl +"/menu/checkUpdate";
			}
			//栏目菜单名称列表
			if(!json.isNull("menus")){
				JSONArray menuList = json.getJSONArray("menus");
				int len = menuList.length();
				List<Menu> menus = new ArrayList<Menu>();
				// Each entry becomes one Menu in array order; an entry lacking name or id keeps
				// that field unset but is still added.
				for(int i=0; i<len; i++){
					JSONObject o = menuList.getJSONObject(i);
					Menu menu = new Menu();
					if(!o.isNull("name"))
						menu.setName(o.getString("name"));
					if(!o.isNull("id"))
						menu.setId(o.getInt("id"));//此处存储的id是int类型的，请注意！！！
					menus.add(menu);
				}
				appConfig.setMenus(menus);
			}
		} catch (IOException e) {
			// Either failure discards this AppConfig, but values already written to preferences
			// and ApiPaths before the failure stay written until loadLastConfig overwrites them.
			e.printStackTrace();
			appConfig = loadLastConfig(context);//如果从文件中读取失败，则从上一次保存的文件中读取
		} catch (JSONException e) {
			e.printStackTrace();
			appConfig = loadLastConfig(context);//如果从文件中读取失败，则从上一次保存的文件中读取
		} finally{
			// Closing in finally releases the stream whether parsing succeeded or not; a failed
			// close is only logged.
			if(in != null)
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		return appConfig;
	}
	
	/**返回一个wifi设置提示框**/
	public static AlertDialog createWifiDialog(Activity activity){
		Resources resources = activity.getResources();
		// Built but not shown, so the caller decides when to show it; the positive button goes to
		// WifiSettingsListener and the negative one to CancelListener.
		AlertDialog settingsDialog = new AlertDialog.Builder(activity).
				setPositiveButton(2131296307, new WifiSettingsListener(activity)).
				setNegativeButton(2131296308, new CancelListener()).create();
		settingsDialog.setIcon(android.R.drawable.ic_dialog_info);
		settingsDialog.setTitle(2131296305);
		settingsDialog.setMessage(resources.getString(2131296309));
		return settingsDialog;
		
	}
	

	/**从上一次保存的配置文件中读取**/
	private static AppConfig loadLastConfig(Context context){
		// Menus are never stored in preferences, so this config never has them set.
		AppConfig appConfig = new AppConfig();
		PrefsHelper prefsHelper = new PrefsHelper(context, "elnodor_last_config");
		// Defaults apply when nothing was saved: "0" for both ids, 0 guide pages and an empty base
		// URL.
		appConfig.setAppId(prefsHelper.getString("app_last_appid", "0"));
		appConfig.setCid(prefsHelper.getString("app_last_cid", "0"));
		appConfig.setGuidePageCount(prefsHelper.getInt("app_last_guide", 0));//注意此处是获取的int类型的，请仔细查看！！！
		// baseUrl is always overwritten, but the endpoint URLs are rebuilt only when a saved base
		// exists; with none they keep whatever they held before.
		ApiPaths.baseUrl = prefsHelper.getString("app_last_interface", "");
		//开始拼装接口网址
				if(!TextUtils.isEmpty(ApiPaths.baseUrl)){
					ApiPaths.homeUrl = ApiPaths.baseUrl + "/home";
					ApiPaths.newsDetailUrl = ApiPaths.baseUrl + "/news/detail";
					ApiPaths.newsSearchUrl = ApiPaths.baseUrl + "/news/search";
					
					ApiPaths.newsAdListUrl = ApiPaths.baseUrl + "/newsAd/list";
					ApiPaths.companyInfoUrl = ApiPaths.baseUrl + "/companyInfo";
					ApiPaths.appInfoUrl = ApiPaths.baseUrl + "/appInfo";
					ApiPaths.checkUpdateUrl = ApiPaths.baseUrl + "/checkUpdate";
					ApiPaths.saveReviewUrl = ApiPaths.baseUrl + "/account/saveReview";
					ApiPaths.menuListUrl = ApiPaths.baseUrl + "/appConfig/listByPage";
					ApiPaths.newsListUrl = ApiPaths.baseUrl + "/news/listByPage";
					ApiPaths.errorLogUrl = ApiPaths.baseUrl + "/errorLog";
					ApiPaths.newsClickCountUrl = ApiPaths.baseUrl + "/news/updateClickCount";
					ApiPaths.newsAdClickCountUrl = ApiPaths.baseUrl + "/newsAd/updateClickCount";
					ApiPaths.newsCheckUpdateUrl = ApiPaths.baseUrl + "/news/checkUpdate";
					ApiPaths.newsAdCheckUpdateUrl = ApiPaths.baseUrl + "/newsAd/checkUpdate"; 
					ApiPaths.menuCheckUpdateUrl = ApiPaths.baseUrl + "/appConfig/checkUpdate";
				}
		return appConfig;
	}
	
}
