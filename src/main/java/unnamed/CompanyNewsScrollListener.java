/*
 * Passes every scroll event to the pull-to-refresh list and drives paging from it. When scrolling
 * stops at the end with no network, it shows an error and ends refresh. Otherwise, once the last
 * visible row is within 5 of the end, more data remains and no request is in flight, it asks the
 * activity for the next page. The activity is reloaded by execute.
 */
package unnamed;

import android.widget.AbsListView;

import com.enterprise.activity.CompanyNewsListActivity;
import com.enterprise.view.PullToRefreshListViewReplace;

/**
 * 公司新闻列表界面的滚动监听器。
 * 
 */
public class CompanyNewsScrollListener implements AbsListView.OnScrollListener, Callback {

    final CompanyNewsListActivity activity;
	
	private PullToRefreshListViewReplace pullListView;

    public CompanyNewsScrollListener(CompanyNewsListActivity activity, PullToRefreshListViewReplace pullListView) {
        this.activity = activity;
        this.pullListView = pullListView;
		
    }

	@Override
	public void execute() {
		CompanyNewsListActivity.reloadFor(activity);
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		pullListView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The pull-to-refresh view gets each state change before the paging checks run.
		pullListView.onScrollStateChanged(view, scrollState);
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // 如果滑到最后并且无网络，提示网络错误并结束刷新
            if (activity.getListView().getLastVisiblePosition() >= activity.getListView().getCount() - 1
                    && !HttpHelper.isNetworkAvailable(activity)) {
            	
				activity.showNetworkError();
                CompanyNewsListActivity.finishRefreshFor(activity);
                // Returning skips the prefetch below, so no request goes out offline. For example,
                // with 30 rows, a last visible position of 25 meets 30 - 5, and the next page is
                // requested.
                return;
            }
        }
        /*
         * 如果滑动下方还剩5条项目，并且数据还没加载完，并且handler空闲，
         * 就执行加载方法
         */
        if (activity.getListView().getCount() != 0
                && activity.getListView().getLastVisiblePosition() >= activity.getListView()
                        .getCount() - 5
                && !activity.isFinished() && CompanyNewsListActivity.isRequestIdle(activity)) {
            // 加载网络消息
            CompanyNewsListActivity.requestNewsFor(activity);
        }
        
	}
	
}
