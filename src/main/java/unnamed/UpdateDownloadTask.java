/*
 * Downloads the update APK for the service and hands the resulting file to the service's progress
 * handler as message 1 once the download returns.
 */
package unnamed;

import android.os.Message;

import com.enterprise.service.AppUpdateService;

import java.io.File;

public class UpdateDownloadTask implements Runnable {

	final AppUpdateService service;
	
	public UpdateDownloadTask(AppUpdateService service) {
		this.service = service;
	}
	
	@Override
	public void run() {
		File result = service.downloadApk(AppUpdateService.getDownloadUrl(service));
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		AppUpdateService.getProgressHandler(service).sendMessage(msg);
	}
}
