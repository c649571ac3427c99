/*
 * Keeps the last known app info in one preferences group. It writes five string fields and reads
 * them back.
 */
package unnamed;

import android.content.Context;

public class LastAppInfoStore {

    /**
     * Always returns a new AppInfo. A field that was never saved reads as an empty string, so
     * callers get empty values rather than null on first run.
     */
    public static AppInfo loadLastInfo(Context context) {
        PrefsHelper prefs = new PrefsHelper(context, "elnodor_last_appinfo");
        
        AppInfo appInfo = new AppInfo();
        appInfo.setName(prefs.getString("name", ""));
        appInfo.setQrCodeUrl(prefs.getString("qrCodeUrl", ""));
        appInfo.setDownloadUrl(prefs.getString("downloadUrl", ""));
        appInfo.setDescription(prefs.getString("description", ""));
        appInfo.setDateCreated(prefs.getString("dateCreated", ""));
        
        return appInfo;
    }

    public static void saveLastInfo(Context context, AppInfo appInfo) {
        // A null info or context writes nothing, so the values saved earlier stay.
        if (appInfo == null || context == null)
            return;
        
        PrefsHelper prefs = new PrefsHelper(context, "elnodor_last_appinfo");
        
        prefs.putString("name", appInfo.getName());
        prefs.putString("qrCodeUrl", appInfo.getQrCodeUrl());
        prefs.putString("downloadUrl", appInfo.getDownloadUrl());
        prefs.putString("description", appInfo.getDescription());
        prefs.putString("dateCreated", appInfo.getDateCreated());
        
    }
}
