/*
 * Process-wide list of open activities, filled and emptied by BaseActivity's onCreate and
 * onDestroy, so exitApp can finish every screen at once.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

/**
 * 记录打开的Activity，用于退出整个应用
 */
public class ActivityCollector {
	private static ActivityCollector instance = new ActivityCollector();
	private ArrayList<Activity> activities = new ArrayList<Activity>();

	public static ActivityCollector getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/** 关闭所有Activity */
	public void exitApp(Context context) {
		// Iterates over a copy, so removals from the list during the loop cannot disturb the
		// iteration.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}
}
