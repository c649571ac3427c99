/*
 * Dialog button handler that opens the system Wi-Fi settings screen for a result with request code
 * 769, then dismisses the dialog when one is given.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class WifiSettingsListener implements DialogInterface.OnClickListener{

	final Activity activity;
	WifiSettingsListener(Activity activity){
		this.activity=activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 769);
		if(dialog!=null){
				dialog.dismiss();
		}
	     
	}
}
