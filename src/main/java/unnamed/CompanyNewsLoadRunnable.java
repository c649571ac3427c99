/*
 * Asks CompanyNewsListActivity to request more news for the activity, but does nothing if the
 * activity is null or finishing. With no network it shows the activity's network error and sends
 * no request.
 */
package unnamed;

import com.enterprise.activity.CompanyNewsListActivity;

/**
 * 加载更多公司新闻的运行类。
 * 
 */
public class CompanyNewsLoadRunnable implements Runnable {

    final CompanyNewsListActivity activity;

    public CompanyNewsLoadRunnable(CompanyNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // 检查网络
        if (!HttpHelper.isNetworkAvailable(activity)) {
            activity.showNetworkError();
            return;
        }
        // 触发请求
        CompanyNewsListActivity.requestNewsFor(activity);
    }
}
