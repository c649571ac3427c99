/*
 * Shows the app name, version code, description and QR code. The last saved AppInfo is shown at
 * once. When the network is up, a LoadAppInfoThread is started, and its result arrives on handler
 * as message 210 and replaces what is shown.
 */
package com.enterprise.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.enterprise.EnterpriseApplacation;
import com.enterprise.R;

import unnamed.LoadAppInfoThread;
import unnamed.AppInfo;
import unnamed.HttpHelper;
import unnamed.LastAppInfoStore;

/**
 * 关于页面：应用名称、版本、应用简介与二维码
 */
public class AboutActivity extends BaseActivity implements Handler.Callback {
	private TextView nameView;
	private TextView descriptionView;
	private ImageView qrcodeView;
	/**
	 * The handler is built with this activity as its callback on the thread that creates the
	 * activity, so handleMessage runs on that thread.
	 */
	private Handler handler = new Handler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		setBackEnabled(true);

		nameView = (TextView) findViewById(R.id.about_product_name);
		descriptionView = (TextView) findViewById(R.id.companyInfo);
		qrcodeView = (ImageView) findViewById(R.id.about_qrcode_iv);
		((TextView) findViewById(R.id.about_product_version)).setText("版本号："
				+ ((EnterpriseApplacation) getApplication()).getVersionCode());

		// 先显示上次保存的信息，联网时从服务器更新
		showAppInfo(LastAppInfoStore.loadLastInfo(this));
		if (HttpHelper.isNetworkAvailable(this)) {
			new LoadAppInfoThread(this, handler).start();
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Other message codes are ignored. A result that arrives after finish is dropped, so the
		// views of a closing page are not touched.
		if (msg.what == 210 && !isFinishing()) {
			showAppInfo((AppInfo) msg.obj);
		}
		return true;
	}

	private void showAppInfo(AppInfo appInfo) {
		// An empty name keeps the layout's text, but the description is always replaced, even with
		// empty text. appInfo must not be null.
		if (!TextUtils.isEmpty(appInfo.getName())) {
			nameView.setText(appInfo.getName());
		}
		descriptionView.setText(appInfo.getDescription());
		if (!TextUtils.isEmpty(appInfo.getQrCodeUrl())) {
			imageLoader.displayImage(appInfo.getQrCodeUrl(), qrcodeView);
		}
	}
}
