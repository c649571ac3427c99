/*
 * When a dialog button is clicked, starts AppUpdateService with the stored URL passed in the
 * "downloadUrl" extra. The button index is ignored, so any button wired to this listener starts
 * the service. The URL is fixed when the listener is built for MainActivityReplace's update
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.enterprise.activity.MainActivityReplace;
import com.enterprise.service.AppUpdateService;

public class ReplaceUpdateDownloadClickListener implements android.content.DialogInterface.OnClickListener {

	final MainActivityReplace activity;
	final String downloadUrl;

	public ReplaceUpdateDownloadClickListener( MainActivityReplace activity, String url ) {
		this.activity = activity;
		downloadUrl = url;
	}

	@Override
	public void onClick( DialogInterface dialog, int which ) {
		Intent updateIntent = new Intent();
		updateIntent.setClass( activity, AppUpdateService.class );
		updateIntent.putExtra( "downloadUrl", downloadUrl );
		updateIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
		activity.startService( updateIntent );
	}

}
