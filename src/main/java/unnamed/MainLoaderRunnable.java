package unnamed;

import com.enterprise.activity.MainActivity;

public class MainLoaderRunnable implements Runnable {

	final MainActivity activity;

	public MainLoaderRunnable( MainActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MainActivity.getPullRefresh( activity ).completeRefresh();
	}

}
