/*
 * Dialog button listener for MainActivityReplace that exits the whole application through the
 * EnterpriseApplacation instance, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.enterprise.EnterpriseApplacation;
import com.enterprise.activity.MainActivityReplace;

public class ReplaceExitClickListener implements android.content.DialogInterface.OnClickListener {

	final MainActivityReplace activity;

	public ReplaceExitClickListener( MainActivityReplace activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick( DialogInterface dialog, int which ) {
		( (EnterpriseApplacation) activity.getApplication() ).exit();
	}

}
