package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailWebViewClient extends WebViewClient {
	final InfoDetailFragment fragment;
	DetailWebViewClient(InfoDetailFragment fragment) {
		this.fragment = fragment;
	}
    
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (fragment.progressBar != null) {
        	fragment.progressBar.setVisibility(View.GONE);
        }
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
    	view.loadUrl(url);
        return true;
    }
    
}
