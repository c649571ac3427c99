package unnamed;

import com.enterprise.activity.SearchResultActivity;

public class SearchResultLoaderRunnable implements Runnable {

	final SearchResultActivity activity;

	public SearchResultLoaderRunnable( SearchResultActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SearchResultActivity.getPullRefreshList( activity ).completeRefresh();
	}

}
