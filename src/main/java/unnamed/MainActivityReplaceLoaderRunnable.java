package unnamed;

import com.enterprise.activity.MainActivityReplace;

public class MainActivityReplaceLoaderRunnable implements Runnable {

	final MainActivityReplace activity;

	public MainActivityReplaceLoaderRunnable( MainActivityReplace activity ) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MainActivityReplace.getPullRefreshList( activity ).completeRefresh();
	}
}
