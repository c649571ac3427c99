/*
 * Fetches company information in the background, stores it on the application object, and posts it
 * to the handler as message 999.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.enterprise.EnterpriseApplacation;

import org.json.JSONException;

public class LoadConfigThread extends Thread {
	
	private Handler handler;
	private Activity activity;
	private EnterpriseApplacation app;
	
	public LoadConfigThread(Activity context, Handler handler) {
		this.activity = context;
		this.handler = handler;
		this.app = (EnterpriseApplacation) activity.getApplication();
	}

	@Override
	public void run() {
		super.run();
		String params = StatJsonBuilder.toJson(StatJsonBuilder.buildBaseParams(activity));
		String result = HttpHelper.getInstance().post(ApiPaths.companyInfoUrl, params);
		Company company = null;
		try {
			company = JsonParser.parseCompany(JsonParser.parseResponseData(result));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// This runs even after a parse failure, so the application then holds a null company and
		// the handler receives 999 with a null object.
		app.setCompany(company);
		
		Message msg = new Message();
		msg.what = 999;
		msg.obj = company;
		handler.sendMessage(msg);
	}
}
