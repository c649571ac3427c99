/*
 * Builds an advert click-count payload from the given adverts when the thread is constructed, then
 * posts it in the background without reading the reply.
 */
package unnamed;

import android.app.Activity;

import com.enterprise.bean.Advert;

import java.util.ArrayList;

public class UploadAdvertThread extends Thread {

	private Activity activity;
	private String params;
	
	public UploadAdvertThread(Activity activity, ArrayList<Advert> adverts) {
		this.activity = activity;
		this.params = StatJsonBuilder.buildAdsParams(this.activity, adverts);
	}
	
	@Override
	public void run() {
		HttpHelper api = HttpHelper.getInstance();
		api.post(ApiPaths.newsAdClickCountUrl, params);
	}
}
