/*
 * Runnable that only passes its activity to CompanyNewsListActivity.finishRefreshFor, with no
 * status or network check of its own.
 */
package unnamed;

import com.enterprise.activity.CompanyNewsListActivity;

/**
 * 刷新公司新闻列表界面的运行类。
 * 
 */
public class CompanyNewsUpdateRunnable implements Runnable {

    final CompanyNewsListActivity activity;

    public CompanyNewsUpdateRunnable(CompanyNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CompanyNewsListActivity.finishRefreshFor(activity);
    }
}
