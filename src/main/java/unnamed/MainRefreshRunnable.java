/*
 * Ends MainActivity's refresh state when run, with no check for a finishing activity.
 */
package unnamed;

import com.enterprise.activity.MainActivity;

public class MainRefreshRunnable implements Runnable {

	final MainActivity activity;

	public MainRefreshRunnable( MainActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MainActivity.finishRefresh( activity );
	}

}
