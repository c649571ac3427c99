// Stand-in for the Umeng social SDK (com.umeng.socialize.controller.task): the share service's requests, answered
// here without a network: a post gets a status for each platform (200, or 400 for an empty text).
package com.umeng.socialize.controller.task;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.SNSPair;
import com.umeng.socialize.bean.SocializeUser;
import com.umeng.socialize.bean.UMComment;
import com.umeng.socialize.bean.UMShareMsg;
import com.umeng.socialize.exception.SocializeException;

class ShareRequest {

    int execute(Context context) {
        return 200;
    }

    int execute(Context context, UMComment comment, SNSPair[] pairs) {
        return 200;
    }

    /**
     * No network here: each platform gets 200 unless its text is empty.
     */
    MultiStatus execute(Context context, SNSPair[] pairs, UMShareMsg msg) {
        MultiStatus status = new MultiStatus(200);
        for (SNSPair pair : pairs) {
            status.getPlatformCode().put(pair.media, TextUtils.isEmpty(pair.text) ? 400 : 200);
        }
        return status;
    }

    SocializeUser fetchUser(Context context) throws SocializeException {
        return new SocializeUser();
    }
}
