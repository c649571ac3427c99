/*
 * Performs UI work for MainActivityReplace, chosen by message code. Menus and adverts are copied
 * from the application object, applied, and the adverts cached. The advert header can be hidden,
 * and a version result may open the update dialog. Codes 302, 401 and any unlisted code only end
 * the refresh. Code 500 reposts itself to this same handler every 5 seconds.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.enterprise.EnterpriseApplacation;
import com.enterprise.activity.MainActivityReplace;

import java.util.HashMap;

public class MainActivityReplaceHandler extends Handler {

	final MainActivityReplace activity;

	public MainActivityReplaceHandler( MainActivityReplace activity ) {
		this.activity = activity;
	}

	@Override
	public void handleMessage( Message msg ) {
		// Once the activity is finishing, messages are ignored and the 500 loop is not reposted,
		// which ends it.
		if ( activity == null || activity.isFinishing() ) return;
		switch ( msg.what ) {
		case 201:
			// The refresh ends before the loading bar is hidden and the menus are applied.
			MainActivityReplace.finishRefreshOf( activity );
			MainActivityReplace.getLoadingBar( activity ).setVisibility( View.GONE );
			MainActivityReplace.setMenus( activity, ( (EnterpriseApplacation) activity.getApplication() ).getMenus() );
			MainActivityReplace.applyMenusOf( activity, MainActivityReplace.getMenus( activity ) );
			break;

		case 202:
			MainActivityReplace.setAdverts( activity, ( (EnterpriseApplacation) activity.getApplication() ).getAdverts() );
			MainActivityReplace.applyAdvertsOf( activity, MainActivityReplace.getAdverts( activity ) );
			MainActivityReplace.getCacheManager( activity ).saveAdverts( MainActivityReplace.getAdverts( activity ) );
			break;

		case 302:
			MainActivityReplace.finishRefreshOf( activity );
			break;

		case 401:
			MainActivityReplace.finishRefreshOf( activity );
			break;

		case 402:
			MainActivityReplace.hideAdHeaderOf( activity );
			break;

		case 500:
			// advance the advert pager and schedule the next step
			if ( activity.isVisible && MainActivityReplace.hasAdHeader( activity ) ) {
				// Only the adapter's real count is checked, and the pager index simply grows by
				// one each tick.
				if ( MainActivityReplace.getAdAdapter( activity ).getRealCount() > 0 ) {
					MainActivityReplace.getAdPager( activity ).setCurrentItem( MainActivityReplace.getAdPager( activity ).getCurrentItem() + 1 );
				}
			}
			// The repost goes to this handler itself and runs whether or not the activity is
			// visible.
			sendEmptyMessageDelayed( 500, 5000 );
			break;

		case 900:
			@SuppressWarnings( "unchecked" ) HashMap<String, Object> data = (HashMap<String, Object>) msg.obj;
			if ( data != null ) {
				// The Boolean under "hasNewVersion" must be present, or unboxing fails.
				if ( (Boolean) data.get( "hasNewVersion" ) ) {
					MainActivityReplace.invokeUpdateDialog( activity, (String) data.get( "downloadUrl" ) );
				}
				else if ( !MainActivityReplace.isManualRefresh( activity ) ) {
					MainActivityReplace.setManualRefresh( activity, false );
				}
				else {
					Toast.makeText( activity, "当前为最新版本！", Toast.LENGTH_SHORT ).show();
				}
				// Cleared after every non-null result, so the up-to-date toast appears only for a
				// check that was started by hand.
				MainActivityReplace.setManualRefresh( activity, false );
			}
			break;

		// Any other code still ends the refresh, so an unknown result does not leave the refresh
		// indicator running.
		default:
			MainActivityReplace.finishRefreshOf( activity );
			break;
		}
	}
}
