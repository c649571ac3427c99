/*
 * Dialog button handler that dismisses the dialog, then asks ActivityCollector to exit the whole
 * app using the stored context.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

final class ExitListener implements DialogInterface.OnClickListener{

	final Context context;
	ExitListener(Context context){
		this.context=context;
	}
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		//退出整个应用，而不是退回到上一个activity
		ActivityCollector.getInstance().exitApp(context);
	}
}
