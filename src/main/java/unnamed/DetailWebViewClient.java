/*
 * Web client for the detail WebView. It hides the fragment's progress bar when a page finishes. A
 * link that is one of the article's detail images opens in the big-image screen; any other link
 * loads in the same view.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.enterprise.activity.ShowBigImageActivity;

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
    	// 文章的详细图片用大图页面打开
    	if (fragment.info != null && fragment.info.getDetailImages().contains(url)) {
    		Intent intent = new Intent(fragment.getActivity(), ShowBigImageActivity.class);
    		intent.putStringArrayListExtra("image_picurls", fragment.info.getDetailImages());
    		intent.putExtra("image_index", fragment.info.getDetailImages().indexOf(url));
    		intent.putExtra("info_share_content", fragment.info.getTitle());
    		fragment.getActivity().startActivity(intent);
    		return true;
    	}
    	view.loadUrl(url);
        return true;
    }
    
}
