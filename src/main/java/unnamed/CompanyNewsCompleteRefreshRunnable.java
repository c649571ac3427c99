/*
 * Ends the pull-to-refresh state of the news activity's list view when run, so a caller can post
 * it for later.
 */
package unnamed;

import com.enterprise.activity.CompanyNewsListActivity;

/**
 * 结束公司新闻列表刷新状态的运行类。
 * 
 */
public class CompanyNewsCompleteRefreshRunnable implements Runnable {

    final CompanyNewsListActivity activity;

    public CompanyNewsCompleteRefreshRunnable(CompanyNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getListView().completeRefresh();
    }
}
