/*
 * Handles update-service messages on the handler's thread. Message 0 shows the service's
 * notification, message 1 cancels notification 12 and installs the APK file carried in the
 * message, and other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.enterprise.service.AppUpdateService;

import java.io.File;

public class UpdateHandler extends Handler {
	
	final AppUpdateService service;
	public UpdateHandler(AppUpdateService service) {
		this.service = service;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			AppUpdateService.showNotification(service);
			break;
		case 1:
			AppUpdateService.getNotificationManager(service).cancel(12);

			File apkFile = (File) msg.obj;
			AppUpdateService.install(service, apkFile);
			break;
		default:
			break;
		}
	}
}
