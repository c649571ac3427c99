/*
 * Shows one article in a WebView, taking its Info, pager index and menu id from the arguments.
 * When the page URL is already known it loads that URL directly. Otherwise it shows any cached
 * copy and starts LoadInfoDetailThread, whose result DetailHandler applies to this fragment's
 * package-private fields. The host activity must implement both callback interfaces. The error
 * text doubles as a retry button.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.enterprise.R;
import com.enterprise.activity.BaseActivity;
import com.enterprise.bean.Info;

public class InfoDetailFragment extends Fragment implements View.OnClickListener {
	
	/**
	 * Replaced by the cached or loaded article; the handler and the web client read it.
	 */
	Info info;
	/**
	 * A value of -1 makes DetailHandler skip caching the article.
	 */
	int menuId;
	int index;
	EnterpriseDatabase infoCache;
	WebView webView;
	TextView errorView;
	ProgressBar progressBar;
	
	OnReadAndSetInfoListener listener;
	
	private OnInfoPagerBrowseCallback pagerCallback;
	
	/**
	 * Built with the fragment, so results are handled on the thread that created it, normally the
	 * main thread.
	 */
	private Handler handler = new DetailHandler(this);
	
	public static InfoDetailFragment newInstance(Info info, int index, String title, int menuId, ViewPager pager) {
		InfoDetailFragment fragment = new InfoDetailFragment();
		Bundle args = new Bundle();
		args.putParcelable("data", info);
		args.putInt("index", index);
		args.putInt("menuId", menuId);
		
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * Only a cached copy with a non-empty page URL is used. It replaces info and is reported to
	 * the listener even when offline, so the host still learns which article sits at this index.
	 */
	private void loadCurrentInfo() {
		Info currInfo = infoCache.getInfo(info.getInfoId());
        if (currInfo != null && !TextUtils.isEmpty(currInfo.getPageUrl())) {
            if (HttpHelper.isNetworkAvailable(getActivity())) {
                webView.loadUrl(currInfo.getPageUrl());
                errorView.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
            } else {
            	errorView.setVisibility(View.VISIBLE);
            	progressBar.setVisibility(View.GONE);
            }
            this.info = currInfo;
            listener.onInfoRead(this.info, index);
        }
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (pagerCallback != null) {
			pagerCallback.onPageBrowsed(index);
		}
		if (info != null) {
			if (!TextUtils.isEmpty(info.getPageUrl())) {
				if (HttpHelper.isNetworkAvailable(getActivity())) {
					webView.loadUrl(info.getPageUrl());
					progressBar.setVisibility(View.VISIBLE);
					errorView.setVisibility(View.GONE);
				} else {
					((BaseActivity)getActivity()).showNetworkError();
					progressBar.setVisibility(View.GONE);
					errorView.setVisibility(View.VISIBLE);
				}
				listener.onInfoRead(info, index);
			} else {
				// The cache is shown first, and fresh details are then fetched in the background.
				// Offline, only the spinner is hidden and the cache stays as the sole source.
				loadCurrentInfo();
				if (HttpHelper.isNetworkAvailable(getActivity())) {
					new LoadInfoDetailThread(getActivity(),
						handler, info.getInfoId()).start();
				} else {
					progressBar.setVisibility(View.GONE);
				}
			}
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Each cast fails at attach time with the activity's name, rather than on first use of the
		// callback.
		try {
            pagerCallback = (OnInfoPagerBrowseCallback) activity;
            
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnInfoPagerBrowseCallback");
        }
		try {
			listener = (OnReadAndSetInfoListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
                    + " must implement OnReadAndSetInfoListener");
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.news_error_tv:
			// Retry reloads only when a page URL is known. Offline, it shows the host's network
			// error and leaves the error view visible.
			if (HttpHelper.isNetworkAvailable(getActivity())) {
				if (info != null && !TextUtils.isEmpty(info.getPageUrl())) {
					webView.loadUrl(info.getPageUrl());
					errorView.setVisibility(View.GONE);
					progressBar.setVisibility(View.VISIBLE);
				}
			} else {
				((BaseActivity)getActivity()).showNetworkError();
			}
			break;
		}
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
        // Without arguments, info stays null and infoCache is never set, so onActivityCreated
        // loads nothing.
        if (args != null) {
            info = args.getParcelable("data");
            menuId = args.getInt("menuId");
            index = args.getInt("index");
            infoCache = EnterpriseDatabase.getInstance(getActivity());
        }
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View contentView = inflater.inflate(R.layout.fragment_detail_webview, null);
		
		errorView = (TextView) contentView.findViewById(R.id.news_error_tv);
		progressBar = (ProgressBar) contentView.findViewById(R.id.news_progress);
		
		webView = (WebView) contentView.findViewById(R.id.news_content_wv);
        webView.setFocusable(false);
        webView.setFocusableInTouchMode(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new DetailWebViewClient(this));
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setBuiltInZoomControls(false);// 隐藏缩放按钮
        webView.getSettings().setSupportZoom(false);// 禁止页面缩放
        webView.getSettings().setJavaScriptEnabled(true);// Javascript脚本控制
		
        // Taps on the error view are handled in onClick as a retry.
        errorView.setOnClickListener(this);
		return contentView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
	
	}

}
