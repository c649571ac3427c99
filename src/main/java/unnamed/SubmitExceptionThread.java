/*
 * Sends a crash report to the server in the background, made of the base parameters, the
 * exception's fields and the contents of its log file. The reply is only logged, so callers get no
 * result.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.enterprise.bean.ExceptionInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;

public class SubmitExceptionThread extends Thread {

	private Activity activity;
	private ExceptionInfo exceptionInfo;
	
	public SubmitExceptionThread(Activity activity, ExceptionInfo exception) {
		this.activity = activity;
		this.exceptionInfo = exception;
	}
	
	@Override
	public void run() {
		
		HashMap<String, String> params = StatJsonBuilder.buildBaseParams(activity);
		// With no exception info, the request carries only the base parameters.
		if (exceptionInfo != null) {
			params.put("errorMessage", exceptionInfo.getErrorMessage());
			params.put("system", exceptionInfo.getSystem());
			params.put("manufacturer", exceptionInfo.getManufacturer());
			params.put("model", exceptionInfo.getModel());
			params.put("radio", exceptionInfo.getRadio());
			params.put("crashTime", exceptionInfo.getCrashTime() + "");
			params.put("email", exceptionInfo.getEmail());
			params.put("description", exceptionInfo.getDescription());
			
			// Stays empty when there is no log path or the file cannot be opened, so errorLog is
			// always present in the request.
			String contentOfLog = "";
			if (!TextUtils.isEmpty(exceptionInfo.getLogFilePath())) {
				try {
					contentOfLog = FileUtils.readStream(
						new FileInputStream(new File(exceptionInfo.getLogFilePath())));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
			params.put("errorLog", contentOfLog);
			// When the report has no message, the log's first line becomes the message: a log of
			// "NullPointerException\n at ..." gives "NullPointerException". A log with no newline
			// leaves the message unset.
			if (TextUtils.isEmpty(exceptionInfo.getErrorMessage())) {
				try {
					int endOfLine = contentOfLog.indexOf("\n");
					if (endOfLine != -1) {
						String newException = contentOfLog.substring(0, endOfLine);
						exceptionInfo.setErrorMessage(newException);
						params.put("errorMessage", exceptionInfo.getErrorMessage());
					}
				} catch (Exception e) {
				}
			}
		}
		
		String jsonParam = StatJsonBuilder.toJson(params);
		HttpHelper api = HttpHelper.getInstance();
		String result = api.post(ApiPaths.errorLogUrl, jsonParam);
		DebugLog.log("result", "异常反馈结果：" + result);
		
	}
}
