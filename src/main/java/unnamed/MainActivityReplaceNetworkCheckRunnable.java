/*
 * When run, checks connectivity once and calls onNetworkConnected or onNetworkDisconnected on
 * MainActivityReplace. It does nothing if the activity is null or finishing.
 */
package unnamed;

import com.enterprise.activity.MainActivityReplace;

public class MainActivityReplaceNetworkCheckRunnable implements Runnable {

	final MainActivityReplace activity;

	public MainActivityReplaceNetworkCheckRunnable( MainActivityReplace activity ) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if ( activity == null || activity.isFinishing() ) return;
		if ( HttpHelper.isNetworkAvailable( activity ) ) {
			activity.onNetworkConnected();
		}
		else {
			activity.onNetworkDisconnected();
		}
	}

}
