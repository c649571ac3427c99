/*
 * When run, ends the refresh state of the pull-to-refresh view held by the given MainActivity.
 */
package unnamed;

import com.enterprise.activity.MainActivity;

public class MainCompleteRefreshRunnable implements Runnable {

	final MainActivity activity;

	public MainCompleteRefreshRunnable( MainActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MainActivity.getPullRefresh( activity ).completeRefresh();
	}

}
