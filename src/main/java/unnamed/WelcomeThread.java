/*
 * Runs WelcomeActivity's app-data loading on this separate thread once start() is called.
 */
package unnamed;

import com.enterprise.activity.WelcomeActivity;

public class WelcomeThread extends Thread {

	final WelcomeActivity activity;

	public WelcomeThread( WelcomeActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void run() {
		WelcomeActivity.runLoadAppData( activity );
	};
};
