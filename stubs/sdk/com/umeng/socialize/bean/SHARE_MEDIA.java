// Stand-in for the Umeng social SDK (com.umeng.socialize.bean): the platforms a message can be shared to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA;

    public static SHARE_MEDIA convertToEmun(String name) {
        for (SHARE_MEDIA media : values()) {
            if (media.toString().equalsIgnoreCase(name)) {
                return media;
            }
        }
        return null;
    }
}
