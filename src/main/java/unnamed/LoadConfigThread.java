package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.enterprise.EnterpriseApplacation;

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
		Company company = JsonParser.parseCompany(JsonParser.getInstance().parseDataValue(result));
		app.setCompany(company);
		
		Message msg = new Message();
		msg.what = 999;
		msg.obj = company;
		handler.sendMessage(msg);
	}
}
