// Stand-in for the Umeng social SDK (com.umeng.socialize.controller.task): posts a message with SnsPostTask.
package com.umeng.socialize.controller.task;

import android.content.Context;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.UMShareMsg;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class ShareController {

    static final String TAG = "ShareController";

    final SocializeEntity entity = new SocializeEntity();
    private final SocializeConfig config = new SocializeConfig();

    SocializeConfig getConfig() {
        return config;
    }

    void reportFailure(SHARE_MEDIA media, int status) {
        Log.w(TAG, "post to " + media + " failed: " + status);
    }

    public void postShare(Context context, SHARE_MEDIA media, UMShareMsg msg,
            SocializeListeners.SnsPostListener listener) {
        new SnsPostTask(this, listener, media, msg.text, new ShareRequest(), context, msg).execute();
    }
}
