/*
 * When run, ends the refresh state of the pull-to-refresh list held by the given
 * SearchResultActivity.
 */
package unnamed;

import com.enterprise.activity.SearchResultActivity;

public class SearchResultCompleteRefreshRunnable implements Runnable {

	final SearchResultActivity activity;

	public SearchResultCompleteRefreshRunnable( SearchResultActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SearchResultActivity.getPullRefreshList( activity ).completeRefresh();
	}

}
