/*
 * Applies search-load outcomes to the activity on the handler's thread: what 207 carries a result
 * map, and what 407 marks a failed load. A success fills or extends the adapter and stores the
 * total from the first page. It stops paging once the adapter holds that total and advances the
 * page index by ten. A first-page failure retries once; otherwise the empty state is shown if
 * nothing is listed. The page index, total (-1 while unknown), offline-mode and can-load-more
 * flags live on the activity and are shared with the scroll listener.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.enterprise.activity.SearchResultActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchResultHandler extends Handler {

	final SearchResultActivity activity;
	// 第一页失败只重试一次
	private boolean retried;

	@SuppressWarnings( "unchecked" )
	@Override
	public void handleMessage( Message msg ) {
		// Messages that arrive after the activity starts finishing are dropped, so views of a
		// closing screen are not touched.
		if ( activity == null || activity.isFinishing() ) return;
		switch ( msg.what ) {
		case 207:
			SearchResultActivity.getLoadingBar( activity ).setVisibility( View.GONE );
			HashMap<String, Object> newsResult = (HashMap<String, Object>) msg.obj;
			if ( newsResult != null ) {
				ArrayList newsList = (ArrayList) newsResult.get( "result" );
				// A total of -1 marks the first response of a search; only that response's total
				// is stored.
				if ( SearchResultActivity.getTotalCount( activity ) == -1 ) {
					int total = (Integer) newsResult.get( "total" );
					SearchResultActivity.setTotalCount( activity, total );
				}
				// With zero results in all, the empty message is shown and offline mode stops any
				// further loads.
				if ( SearchResultActivity.getTotalCount( activity ) == 0 ) {
					SearchResultActivity.showEmptyMessageOf( activity );
					SearchResultActivity.getScrollView( activity ).setVisibility( View.VISIBLE );
					SearchResultActivity.getEmptyView( activity ).setVisibility( View.INVISIBLE );
					SearchResultActivity.setOfflineMode( activity, true );
					break;
				}
				// arg1 of 1 appends a further page; any other value replaces the list, as for a
				// fresh search.
				if ( msg.arg1 == 1 ) {
					SearchResultActivity.getSearchAdapter( activity ).addInfos( newsList );
				}
				else {
					SearchResultActivity.getSearchAdapter( activity ).setInfos( newsList );
				}
				if ( SearchResultActivity.getTotalCount( activity ) != -1 ) {
					// Example: with a total of 23 and pages of ten, the third page brings the
					// adapter to 23 ≥ 23, so offline mode blocks further loads.
					if ( SearchResultActivity.getSearchAdapter( activity ).getCount() >= SearchResultActivity.getTotalCount( activity ) ) {
						SearchResultActivity.setOfflineMode( activity, true );
						DebugLog.log( "CompanyNewsListActivity", "列表读取结束" );
					}
				}
				// The page index grows by ten for each successful response: 0, 10, 20.
				SearchResultActivity.addPageIndex( activity, 10 );
				SearchResultActivity.setCanLoadMore( activity, true );
				SearchResultActivity.finishRefreshOf( activity );
			}
			// This also runs when the result map is null, showing a no-match message with the
			// search key while the adapter is still empty.
			if ( SearchResultActivity.getSearchAdapter( activity ).getCount() == 0 ) {
				String message = "没有搜索到符合“" + SearchResultActivity.getSearchKey( activity ) + "”的结果";
				SearchResultActivity.getScrollView( activity ).setVisibility( View.VISIBLE );
				SearchResultActivity.getEmptyText( activity ).setText( message );
				SearchResultActivity.getEmptyView( activity ).setVisibility( View.INVISIBLE );
			}
			break;

		case 407:
			// Loading is re-enabled first, so the scroll listener can try again after a failure.
			SearchResultActivity.setCanLoadMore( activity, true );
			// retried is never reset here, so at most one first-page retry happens for the life of
			// this handler.
			if ( SearchResultActivity.getPageIndex( activity ) == 0 && !retried ) {
				retried = true;
				SearchResultActivity.loadResultsOf( activity );
				break;
			}
			SearchResultActivity.getLoadingBar( activity ).setVisibility( View.GONE );
			SearchResultActivity.finishRefreshOf( activity );
			if ( SearchResultActivity.getSearchAdapter( activity ).getCount() == 0 ) {
				SearchResultActivity.showEmptyMessageOf( activity );
				SearchResultActivity.getScrollView( activity ).setVisibility( View.VISIBLE );
				SearchResultActivity.getEmptyView( activity ).setVisibility( View.INVISIBLE );
			}
			break;

		}
	}

	public SearchResultHandler( SearchResultActivity activity ) {
		this.activity = activity;
	}

}
