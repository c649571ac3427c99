/*
 * Appends a page of info items from message 203 to the detail pager. The message carries a map
 * with a "result" list and a "total" count. The list is added to the activity's info list, to the
 * pager adapter and to the click counts, with one zero per item, and is cached under the menu id.
 * The total decides whether more pages remain.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.enterprise.activity.InfoDetailsActivity;
import com.enterprise.bean.Info;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 资讯/新闻的详细信息列表的消息处理器。
 * 
 */
public class InfoDetailsHandler extends Handler {

    final InfoDetailsActivity activity;

    public InfoDetailsHandler(InfoDetailsActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        // Runs before the finishing check, so loading more is re-enabled for every message,
        // including dropped ones.
        activity.setCanLoadMore(true);
        // 检查activity状态，如果为空或者即将销毁，直接取消处理消息
        if (activity == null || activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 203:
                HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
                if (map != null) {
                    // 显示结果
                    ArrayList<Info> result = (ArrayList<Info>) map.get("result");
                    if (result != null) {
                        // 更新资讯/新闻信息列表
                        activity.getInfos().addAll(result);
                        InfoDetailsActivity.getPagerAdapter(activity).appendData(result);
                        // 更新点击次数
                        int size = result.size();
                        for (int i = 0; i < size; i++) {
                            // One zero count per new item keeps the click-count list the same
                            // length as the info list.
                            InfoDetailsActivity.getClickCounts(activity).add(0);
                        }
                    }
                    // 有栏目编号时存入缓存
                    if (InfoDetailsActivity.getMenuId(activity) != -1) {
                        // A menu id of -1 stands for no column id, so that page is not stored.
                        InfoDetailsActivity.getFavoriteStore(activity).saveInfos(result, InfoDetailsActivity.getMenuId(activity));
                    }
                    // 总数为0时没有更多数据
                    if ((Integer) map.get("total") == 0) {
                        InfoDetailsActivity.setHasMoreData(activity, false);
                    } else {
                        InfoDetailsActivity.setHasMoreData(activity, true);
                    }
                }
            default:
                break;
        }
    }
}
