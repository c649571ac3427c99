/*
 * When run, ends the pull-to-refresh state of the list held by the given MainActivityReplace; the
 * caller chooses when by where it posts this.
 */
package unnamed;

import com.enterprise.activity.MainActivityReplace;

public class MainActivityReplaceCompleteRefreshRunnable implements Runnable {

	final MainActivityReplace activity;

	public MainActivityReplaceCompleteRefreshRunnable( MainActivityReplace activity ) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MainActivityReplace.getPullRefreshList( activity ).completeRefresh();
	}
}
