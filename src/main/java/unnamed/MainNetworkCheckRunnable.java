/*
 * When run, checks connectivity once and reports the result to MainActivity through
 * onNetworkConnected or onNetworkDisconnected. It skips the check when the activity is null or
 * finishing.
 */
package unnamed;

import com.enterprise.activity.MainActivity;

public class MainNetworkCheckRunnable implements Runnable {

	final MainActivity activity;

	public MainNetworkCheckRunnable( MainActivity activity ) {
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
