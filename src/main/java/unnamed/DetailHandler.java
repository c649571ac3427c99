/*
 * Applies the result of a background detail load to the fragment that owns it, reading and writing
 * that fragment's fields directly. Code 204 shows the article and caches it. Code 404 shows a
 * toast and closes the screen.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.enterprise.bean.Info;

class DetailHandler extends Handler {
	final InfoDetailFragment fragment;
	DetailHandler(InfoDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// A result that arrives after the activity is gone or finishing is dropped, because
		// nothing can show it.
		if (fragment.getActivity() == null || fragment.getActivity().isFinishing())
			return;
		switch(msg.what) {
		// 成功获取到数据
		case 204:
			fragment.info = (Info) msg.obj;
			fragment.webView.loadUrl(fragment.info.getPageUrl());
			fragment.errorView.setVisibility(View.GONE);
			fragment.listener.onInfoRead(fragment.info, fragment.index);
			
			if (fragment.menuId != -1)
				fragment.infoCache.saveInfo(fragment.info, fragment.menuId);
			break;
		// 没有相应的数据
		case 404:
			String errorInfo = (String) msg.obj;
			if (!TextUtils.isEmpty(errorInfo))
				Toast.makeText(fragment.getActivity(), errorInfo, Toast.LENGTH_SHORT).show();
			fragment.getActivity().finish();
			break;
		}
	}
	
}
