// Stand-in for the Umeng social SDK (com.umeng.socialize.storage): the user's id on each platform, in preferences.
package com.umeng.socialize.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UsidStore {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("umeng_socialize_usid", Context.MODE_PRIVATE);
    }

    public static Map<SHARE_MEDIA, String> getUsids(Context context) {
        Map<SHARE_MEDIA, String> usids = new HashMap<SHARE_MEDIA, String>();
        for (Map.Entry<String, ?> entry : prefs(context).getAll().entrySet()) {
            usids.put(SHARE_MEDIA.convertToEmun(entry.getKey()), (String) entry.getValue());
        }
        return usids;
    }

    public static boolean hasUsid(Context context, SHARE_MEDIA media) {
        return prefs(context).contains(media.toString());
    }

    public static void saveUsid(Context context, SHARE_MEDIA media, String usid) {
        prefs(context).edit().putString(media.toString(), usid).commit();
    }

    public static void removeUsid(Context context, SHARE_MEDIA media) {
        prefs(context).edit().remove(media.toString()).commit();
    }
}
