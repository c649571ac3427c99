// Stand-in for the JPush SDK (cn.jpush.android.api): no push service here, so setup does nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    /**
     * Does nothing here, unlike the real SDK, which starts its push service.
     */
    public static void init(Context context) {
    }
}
