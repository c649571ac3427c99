/*
 * Shows the favorites delivered in a message with code 200, and ignores other codes. A non-empty
 * Info list fills the adapter, while a null or empty list shows the empty view. Both paths end the
 * pull-to-refresh state.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.enterprise.activity.FavoriteActivity;
import com.enterprise.bean.Info;

import java.util.ArrayList;

/**
 * “我的收藏”界面的消息处理器。
 * 
 */
public class FavoriteHandler extends Handler {

    final FavoriteActivity activity;

    public FavoriteHandler(FavoriteActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 200) {
            ArrayList<Info> infos = (ArrayList<Info>) msg.obj;
            if (infos != null && infos.size() != 0) {
                activity.showListView();
                // 添加到适配器
                FavoriteActivity.getFavoriteAdapter(activity).setInfos(infos);
                // 刷新
                activity.getListView().completeRefresh();
            } else {
                FavoriteActivity.showEmptyViewFor(activity);
                activity.getListView().completeRefresh();
            }
        }
    }
}
