/*
 * Performs UI work for MainActivity, chosen by message code. Menu and advert data are copied from
 * the application object into the activity and shown, and the adverts are also cached. Other codes
 * end a refresh, hide the advert header, step the advert pager, or act on a version-check result.
 * Code 500 reposts itself every 5 seconds through the activity's handler, so one message starts a
 * repeating loop.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.enterprise.EnterpriseApplacation;
import com.enterprise.activity.MainActivity;

import java.util.HashMap;

public class MainActivityHandler extends Handler {

	final MainActivity activity;

	public MainActivityHandler( MainActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void handleMessage( Message msg ) {
		// Messages that arrive after the activity has begun finishing are dropped, so no view is
		// touched during teardown.
		if ( activity == null || activity.isFinishing() ) return;
		switch ( msg.what ) {
		case 201:
			MainActivity.getProgressBar( activity ).setVisibility( View.GONE );
			MainActivity.setMenus( activity, ( (EnterpriseApplacation) activity.getApplication() ).getMenus() );
			MainActivity.finishRefresh( activity );
			MainActivity.displayMenus( activity, MainActivity.getMenus( activity ) );
			break;

		case 202:
			MainActivity.setAdverts( activity, ( (EnterpriseApplacation) activity.getApplication() ).getAdverts() );
			MainActivity.displayAdverts( activity, MainActivity.getAdverts( activity ) );
			// Adverts are saved to the cache after they are displayed, from the same list that was
			// just stored on the activity.
			MainActivity.getCache( activity ).saveAdverts( MainActivity.getAdverts( activity ) );
			break;

		case 302:
			MainActivity.finishRefresh( activity );
			break;

		case 402:
			MainActivity.hideAdHeader( activity );
			break;

		case 500:
			// advance the advert pager and schedule the next step
			if ( activity.visible && MainActivity.isHeaderAdded( activity ) ) {
				// The pager moves only when the adapter has items. The next index is current plus
				// one, and no bound is applied here.
				if ( MainActivity.getPagerAdapter( activity ).getCount() > 0 ) MainActivity.getAdPager( activity ).setCurrentItem( MainActivity.getAdPager( activity )
						.getCurrentItem() + 1 );
			}
			// This repost happens even when the pager did not move, so the 5-second cycle keeps
			// running while the activity is hidden and stops only once it is finishing.
			MainActivity.getHandler( activity ).sendEmptyMessageDelayed( 500, 5000 );
			break;

		case 900:
			@SuppressWarnings( "unchecked" ) HashMap<String, Object> data = (HashMap<String, Object>) msg.obj;
			if ( data != null ) {
				// The map must hold a Boolean under "hasNewVersion", because a missing value fails
				// when it is unboxed.
				if ( (Boolean) data.get( "hasNewVersion" ) ) {
					MainActivity.promptUpdate( activity, (String) data.get( "downloadUrl" ) );
				}
				else if ( !MainActivity.isManualRefresh( activity ) ) {
					MainActivity.setManualRefresh( activity, false );
				}
				else {
					Toast.makeText( activity, "当前为最新版本！", Toast.LENGTH_SHORT ).show();
				}
				// The manual flag is cleared after every non-null result, so only a check started
				// by hand with no update found shows the up-to-date toast.
				MainActivity.setManualRefresh( activity, false );
			}
			break;

		}
	}
}
