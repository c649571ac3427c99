// Stand-in for the Umeng social SDK (com.umeng.socialize.bean): a platform and the text posted to it.
package com.umeng.socialize.bean;

public class SNSPair {

    public final SHARE_MEDIA media;
    public final String text;

    public SNSPair(SHARE_MEDIA media, String text) {
        this.media = media;
        this.text = text;
    }
}
