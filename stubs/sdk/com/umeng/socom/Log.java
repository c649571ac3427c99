// Stand-in for the Umeng social SDK (com.umeng.socom): its log helper, writing to Android's log.
package com.umeng.socom;

public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
