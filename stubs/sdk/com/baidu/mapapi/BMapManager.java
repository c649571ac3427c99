// Stand-in for the Baidu map SDK (com.baidu.mapapi): the engine manager; it keeps the context the searches use.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

    private final Context context;

    public BMapManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Always true here, so the key is never checked and no permission event is sent.
     */
    public boolean init(String key, MKGeneralListener listener) {
        return true;
    }

    public Context getContext() {
        return context;
    }
}
