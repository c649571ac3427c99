/*
 * Static holder for server endpoint URLs and the screen width, shared across the app as global
 * state. Each field stays null or zero until something assigns it, so readers must run after that
 * setup.
 */
package unnamed;

/**
 * 接口地址，由AppHelper.loadConfig拼装
 */
public class ApiPaths {
	public static String baseUrl;
	public static String homeUrl;
	public static String newsDetailUrl;
	public static String newsSearchUrl;
	public static String newsAdListUrl;
	public static String companyInfoUrl;
	public static String appInfoUrl;
	public static String checkUpdateUrl;
	public static String saveReviewUrl;
	public static String menuListUrl;
	public static String newsListUrl;
	public static String errorLogUrl;
	public static String newsClickCountUrl;
	public static String newsAdClickCountUrl;
	public static String newsCheckUpdateUrl;
	public static String newsAdCheckUpdateUrl;
	public static String menuCheckUpdateUrl;
	/** 屏幕宽度，也是图片尺寸上限 */
	public static int screenWidth;
}
