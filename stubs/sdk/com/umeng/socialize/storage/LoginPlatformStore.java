// Stand-in for the Umeng social SDK (com.umeng.socialize.storage): the platform the user logged in with, in preferences.
package com.umeng.socialize.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class LoginPlatformStore {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("umeng_socialize_login", Context.MODE_PRIVATE);
    }

    public static boolean hasLoginPlatform(Context context) {
        return prefs(context).contains("platform");
    }

    public static SHARE_MEDIA getLoginPlatform(Context context) {
        return SHARE_MEDIA.convertToEmun(prefs(context).getString("platform", null));
    }

    public static void saveLoginPlatform(Context context, String platform) {
        prefs(context).edit().putString("platform", platform).commit();
    }
}
