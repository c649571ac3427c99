/*
 * When the update dialog's button is clicked, starts AppUpdateService from MainActivity with the
 * stored URL under the "downloadUrl" extra. The clicked button's index is not checked, so any
 * button using this listener starts the service.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.enterprise.activity.MainActivity;
import com.enterprise.service.AppUpdateService;

public class UpdateDownloadClickListener implements android.content.DialogInterface.OnClickListener {

	final MainActivity activity;
	final String downloadUrl;

	public UpdateDownloadClickListener( MainActivity activity, String url ) {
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
