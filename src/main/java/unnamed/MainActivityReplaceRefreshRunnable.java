/*
 * Ends MainActivityReplace's refresh state when run, so it can be posted for later. It does not
 * check whether the activity is finishing.
 */
package unnamed;

import com.enterprise.activity.MainActivityReplace;

public class MainActivityReplaceRefreshRunnable implements Runnable {

	final MainActivityReplace activity;

	public MainActivityReplaceRefreshRunnable( MainActivityReplace activity ) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MainActivityReplace.finishRefreshOf( activity );
	}
}
