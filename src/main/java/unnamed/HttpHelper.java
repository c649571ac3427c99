/*
 * One shared instance posts a JSON string over HttpURLConnection and returns the response body as
 * text, or null on any failure; a static check reports whether a network is connected.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络请求：以JSON为请求体的POST，以及网络状态判断
 */
public class HttpHelper {

	private static HttpHelper instance = new HttpHelper();

	public static HttpHelper getInstance() {
		return instance;
	}

	/** 网络是否可用 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// A null active network means no connection at all.
		return info != null && info.isConnected();
	}

	/** POST JSON，返回响应内容，失败返回null */
	public String post(String url, String json) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Gives up after 10 s connecting or 15 s waiting for data; either timeout throws and
			// ends in null.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(15000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(json.getBytes("UTF-8"));
			out.close();
			// A status of 400 or more counts as failure and returns null without reading the body.
			if (conn.getResponseCode() >= 400)
				return null;
			return FileUtils.readStream(conn.getInputStream());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Runs on every path, early returns included, so the connection is always released.
			if (conn != null)
				conn.disconnect();
		}
	}
}
