/*
 * Handles the outcome of a news page request. Message 203 carries a map with a "result" list and a
 * "total" count: the total is recorded once, the adapter list is replaced or extended, the page is
 * cached under the current menu's id, and the page index moves on by 10 before refresh is ended.
 * Message 403 shows the retry view only when nothing is loaded yet. The request is marked idle
 * before any handling, which lets the scroll listener issue the next page request.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.enterprise.activity.CompanyNewsListActivity;
import com.enterprise.bean.Info;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 公司新闻列表界面的消息处理器。
 * 
 */
public class CompanyNewsListHandler extends Handler {

    final CompanyNewsListActivity activity;

    public CompanyNewsListHandler(CompanyNewsListActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        // 设置空闲状态
        CompanyNewsListActivity.setRequestIdle(activity, true);
        // 检查activity状态，如果为空或者即将销毁，直接取消处理消息
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Message codes other than 203 and 403 do nothing beyond the idle reset above.
        switch (msg.what) {
            case 203: // 请求成功
                CompanyNewsListActivity.getProgressBar(activity).setVisibility(View.GONE); // 隐藏进度条
                HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
                // A null map leaves the progress bar hidden but changes no list, cache or page
                // state.
                if (map != null) {
                    // The total is read only while it is still -1, so later pages never overwrite
                    // it. For example, with page index 20, 5 items returned and a total of 25, 20
                    // + 5 >= 25 sets the finished flag, and scrolling stops requesting pages.
                    ArrayList<Info> result = (ArrayList<Info>) map.get("result");
                    // 总数尚未记录时
                    if (activity.getTotalCount() == -1) {
                        // 记录服务器返回的总数
                        activity.setTotalCount((Integer) map.get("total"));
                    }

                    // 总数为0
                    if (activity.getTotalCount() == 0) {
                        // 无数据时显示此页
                        CompanyNewsListActivity.getErrorScroll(activity).setVisibility(View.VISIBLE);
                        // 设置显示文本
                        CompanyNewsListActivity.getRetryButton(activity).setText("该栏目下暂时没有添加数据");
                        // With a total of 0, the retry button becomes a non-clickable message, and
                        // the list placeholder is hidden.
                        CompanyNewsListActivity.getPlaceholderView(activity).setVisibility(View.GONE);
                        CompanyNewsListActivity.getRetryButton(activity).setClickable(false);
                    } else {
                        // 有数据时显示此页
                        CompanyNewsListActivity.getErrorScroll(activity).setVisibility(View.GONE);
                        // 下拉刷新界面
                        CompanyNewsListActivity.getPlaceholderView(activity).setVisibility(View.VISIBLE);
                        // 如果本次返回为空或者已加载的项数达到总数
                        if (result.size() == 0
                                || CompanyNewsListActivity.getPageIndex(activity) + result.size() >= activity.getTotalCount()) {
                            // 设置已到底端标志
                            CompanyNewsListActivity.setFinished(activity, true);
                        }
                    }
                    // 第一页时替换数据，否则追加
                    if (CompanyNewsListActivity.getPageIndex(activity) == 0) {
                        // Page index 0 means a first load or reload, so the shown list is
                        // replaced. The cache for this menu id is cleared, so it then holds only
                        // this newest sequence.
                        activity.getNewsAdapter().setInfos(result);
                        // 清除该栏目的缓存
                        CompanyNewsListActivity.getNewsManager(activity).deleteInfos(CompanyNewsListActivity.getMenu(activity).getId());
                    } else {
                        // Later pages are appended. The page index still grows by 10 below
                        // whatever the size of the result.
                        activity.getNewsAdapter().addInfos(result);
                    }
                    // 存入缓存
                    CompanyNewsListActivity.getNewsManager(activity).saveInfos(result, CompanyNewsListActivity.getMenu(activity).getId());
                    // 更新pageIndex
                    CompanyNewsListActivity.addPageIndex(activity, 10);

                    // 触发刷新已结束事件
                    CompanyNewsListActivity.finishRefreshFor(activity);
                }
                break;
            // On failure, items already shown stay as they are, and only an empty list switches to
            // the retry view.
            case 403:
                // 有数据则更新，如果没数据，显示重载页面
                if (activity.getNewsAdapter().getCount() < 1) {
                    // 显示重载视图
                    CompanyNewsListActivity.showRetryViewFor(activity);
                }
                break;
        }
    }
}
