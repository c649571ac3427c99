/*
 * Runs the welcome screen's exit. Code 200 waits until the screen has been up for at least 1.5
 * seconds, then opens the user guide on first entry or MainActivityReplace otherwise, and finishes
 * the welcome activity. Code 400 shows a network-failure toast and leaves the screen open.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.enterprise.activity.MainActivityReplace;
import com.enterprise.activity.UserGuidePageActivity;
import com.enterprise.activity.WelcomeActivity;

public class WelcomeHandler extends Handler {

	final WelcomeActivity activity;

	public WelcomeHandler( WelcomeActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void handleMessage( Message msg ) {
		if ( activity.isFinishing() || activity == null ) return;
		switch ( msg.what ) {
		case 200:
			long CurTime = System.currentTimeMillis();
			// keep the welcome screen up for at least 1.5 seconds
			if ( CurTime - WelcomeActivity.getStartTime( activity ) < 1500 ) {
				// The retry waits a full 1.5 s, not the time remaining. For example, a 1.0 s
				// elapsed check leads to a second check at about 2.5 s.
				sendEmptyMessageDelayed( 200, 1500 );
				break;
			}
			if ( WelcomeActivity.checkFirstEnter( activity ) ) {
				Intent mainIntent = new Intent( activity, UserGuidePageActivity.class );
				// Only the first-entry path passes the "enter" extra, and its value is "welcome".
				mainIntent.putExtra( "enter", "welcome" );
				activity.startActivity( mainIntent );
				activity.finish();
			}
			else {
				Intent mainIntent = new Intent( activity, MainActivityReplace.class );
				activity.startActivity( mainIntent );
				activity.finish();
			}
			break;

		case 400:
			Toast.makeText( activity, "网络连接失败，按返回键退出程序", Toast.LENGTH_SHORT ).show();
			break;
		}
	}

}
