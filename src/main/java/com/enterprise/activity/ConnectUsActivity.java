/*
 * Shows the company's contact page. onCreate binds the views, makes the logo area half the screen
 * width, fills the intro text from the cached company config, and shows either the configured logo
 * URL or a decoded default logo. When the network is available, LoadConfigThread is started with
 * this activity's handler. Offline with no cached text, a centered placeholder appears instead.
 * Public accessors let code outside the class reach the views and the logo bitmap.
 */
package com.enterprise.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.enterprise.EnterpriseApplacation;
import com.enterprise.R;

import unnamed.ApiPaths;
import unnamed.AppHelper;
import unnamed.Company;
import unnamed.ConnectUsHandler;
import unnamed.HttpHelper;
import unnamed.ImageLoader;
import unnamed.LoadConfigThread;

public class ConnectUsActivity extends BaseActivity {

	private TextView titleView;
	private ImageView logoView;
	private TextView introView;

	private Bitmap logoBitmap;
	/**
	 * Built with this activity and handed to LoadConfigThread in loadContent so the background
	 * config load can report back here.
	 */
	private Handler handler = new ConnectUsHandler(this);

	/*
	 * 供处理器访问的方法
	 */
	public Bitmap setLogoBitmap(Bitmap bitmap) {
		logoBitmap = bitmap;
		// Returns its argument so a caller can store and use the bitmap in one expression.
		return bitmap;
	}

	public TextView getIntroView() {
		return introView;
	}

	public ImageView getLogoView() {
		return logoView;
	}

	public Bitmap getLogoBitmap() {
		return logoBitmap;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enterprise_menu_connect_us);

		setBackEnabled(true);

		findViews();
		// Must run after findViews, since it reads logoView's layout params.
		setupLogoSize();
		loadContent();
		initCommonViews();
	}

	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		logoView = null;
		// Only a bitmap held in logoBitmap is recycled here; images shown through imageLoader are
		// not tracked by this field.
		if (logoBitmap != null) {
			logoBitmap.recycle();
		}
		logoBitmap = null;

	}

	private void findViews() {
		titleView = (TextView) findViewById(R.id.tv_company_name);

		logoView = (ImageView) findViewById(R.id.iv_image);
		introView = (TextView) findViewById(R.id.tv_introduce);
	}

	/**
	 * 将Logo高度设为屏幕宽度的1/2
	 */
	private void setupLogoSize() {
		int screenWidth = AppHelper.getScreenWidth(this);
		// For example, a 1080 px wide screen gives a 540 px tall logo area.
		int logoHeight = screenWidth * 1 / 2;
		ViewGroup.LayoutParams params = logoView.getLayoutParams();
		params.height = logoHeight;
		logoView.setLayoutParams(params);
	}

	/**
	 * 加载Logo与文字内容
	 */
	private void loadContent() {
		titleView.setText("联系我们");
		EnterpriseApplacation app = (EnterpriseApplacation) getApplication();
		Company config = app.getCompany();

		if (config != null && !TextUtils.isEmpty(config.getContactUs())) {
			introView.setText(config.getContactUs());
		}

		if (config != null && !TextUtils.isEmpty(config.getContactUsUrl())) {
			// 若设置了联系我们的Logo URL，则使用之
			imageLoader.displayImage(config.getContactUsUrl(), logoView);
		} else {
			// 使用默认的联系我们Logo
			int limitSize = ApiPaths.screenWidth;
			// Zero means no limit is set. With a 1080 px fallback, the default logo decodes within
			// 1080 x 540, matching the 2:1 logo area.
			if (limitSize == 0) {
				// 未设置图片大小限制，则限制为屏幕宽
				limitSize = AppHelper.getScreenWidth(this);
			}
			// Frees any earlier decoded logo before replacing the reference.
			if (logoBitmap != null) {
				logoBitmap.recycle();
				logoBitmap = null;
			}
			logoBitmap = ImageLoader.decodeBitmap(this.getResources(), R.drawable.enterprise_bg_connectus_default_logo, limitSize, limitSize / 2);
			logoView.setImageBitmap(logoBitmap);
		}

		if (HttpHelper.isNetworkAvailable(context)) {
			// 从网络加载配置信息
			new LoadConfigThread(this, handler).start();
		} else {
			// Shows the placeholder only when no cached text was set above, so offline users still
			// see cached contact text.
			if (config == null || TextUtils.isEmpty(config.getContactUs())) {
				showNetworkError();
				introView.setGravity(Gravity.CENTER);
				introView.setTextColor(getResources().getColor(R.color.gray_word));
				introView.setTextSize(16);
				introView.setText("暂时未添加信息");
			}
		}
	}

}
