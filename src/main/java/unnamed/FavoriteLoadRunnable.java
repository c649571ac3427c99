/*
 * Reads the saved favorites from the activity's data manager and posts them as message 200 to the
 * activity's handler. obtainMessage sets that handler as the target, so sendToTarget delivers the
 * list on the handler's thread.
 */
package unnamed;

import android.os.Message;

import com.enterprise.activity.FavoriteActivity;
import com.enterprise.bean.Info;

import java.util.ArrayList;

/**
 * 加载“我的收藏”内容的运行类。
 * 
 */
public class FavoriteLoadRunnable implements Runnable {

    final FavoriteActivity activity;

    public FavoriteLoadRunnable(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ArrayList<Info> infos = FavoriteActivity.getDataManager(activity).getFavorites();
        Message msg = activity.getHandler().obtainMessage();
        msg.what = 200;
        msg.obj = infos;
        msg.sendToTarget();
    }
}
