/*
 * Callback whose execute() only passes its activity to FavoriteActivity.loadInBackgroundFor.
 */
package unnamed;

import com.enterprise.activity.FavoriteActivity;

/**
 * “我的收藏”界面的刷新回调类。
 * 
 */
public class FavoriteRefreshCallback implements Callback {

    final FavoriteActivity activity;

    public FavoriteRefreshCallback(FavoriteActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void execute() {
        FavoriteActivity.loadInBackgroundFor(activity);
    }
}
