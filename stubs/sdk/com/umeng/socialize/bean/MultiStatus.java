// Stand-in for the Umeng social SDK (com.umeng.socialize.bean): the overall status of a post and one per platform.
package com.umeng.socialize.bean;

import java.util.HashMap;
import java.util.Map;

public class MultiStatus {

    private final int stCode;
    private final Map<SHARE_MEDIA, Integer> platformCode = new HashMap<SHARE_MEDIA, Integer>();

    public MultiStatus(int stCode) {
        this.stCode = stCode;
    }

    public int getStCode() {
        return stCode;
    }

    public Map<SHARE_MEDIA, Integer> getPlatformCode() {
        return platformCode;
    }

    public int getPlatformStatus(SHARE_MEDIA media) {
        Integer code = platformCode.get(media);
        return code == null ? -102 : code;
    }
}
