/*
 * Dialog button listener that exits the whole application through the EnterpriseApplacation
 * instance. The button index is ignored, so any button exits.
 */
package unnamed;

import android.content.DialogInterface;

import com.enterprise.EnterpriseApplacation;
import com.enterprise.activity.MainActivity;

public class MainExitClickListener implements android.content.DialogInterface.OnClickListener {

	final MainActivity activity;

	public MainExitClickListener( MainActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick( DialogInterface dialog, int which ) {
		( (EnterpriseApplacation) activity.getApplication() ).exit();
	}
}
