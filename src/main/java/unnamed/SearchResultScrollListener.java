/*
 * Forwards list scroll events to the pull-to-refresh view. On any scroll-state change near the end
 * of the list, it loads the next search page. As a Callback, execute resets the paging state and
 * reloads from the first page.
 */
package unnamed;

import android.widget.AbsListView;

import com.enterprise.activity.SearchResultActivity;
import com.enterprise.view.PullToRefreshListViewReplace;

public class SearchResultScrollListener implements AbsListView.OnScrollListener, Callback {

	final SearchResultActivity activity;
	private PullToRefreshListViewReplace listView;

	public SearchResultScrollListener( SearchResultActivity activity, PullToRefreshListViewReplace listView ) {
		this.activity = activity;
		this.listView = listView;
	}

	@Override
	public void execute() {
		// A page index of 0 and a total of -1 make the handler treat the next response as a first
		// page and store its total.
		SearchResultActivity.setPageIndex( activity, 0 );
		SearchResultActivity.setTotalCount( activity, -1 );
		SearchResultActivity.setOfflineMode( activity, false );
		SearchResultActivity.loadResultsOf( activity );
	}

	@Override
	public void onScroll( AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount ) {
		listView.onScroll( view, firstVisibleItem, visibleItemCount, totalItemCount );
	}

	@Override
	public void onScrollStateChanged( AbsListView view, int scrollState ) {
		listView.onScrollStateChanged( view, scrollState );
		// load the next page when the list is scrolled close to its end
		if ( SearchResultActivity.getPullRefreshList( activity ).getCount() != 0 ) {
			// Example: with 30 rows, a last visible position of 25 or more counts as near the end.
			if ( SearchResultActivity.getPullRefreshList( activity ).getLastVisiblePosition() >= SearchResultActivity.getPullRefreshList( activity ).getCount() - 5 ) {
				// The result handler sets both flags: offline mode once every result is listed,
				// and can-load-more after each response.
				if ( !SearchResultActivity.isOfflineMode( activity ) ) {
					if ( SearchResultActivity.canLoadMore( activity ) ) {
						SearchResultActivity.loadResultsOf( activity );
					}
				}
			}
		}
	}

}
