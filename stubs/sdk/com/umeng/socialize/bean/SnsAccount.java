// Stand-in for the Umeng social SDK (com.umeng.socialize.bean): a user's account on one platform.
package com.umeng.socialize.bean;

public class SnsAccount {

    private String platform;
    private String usid;

    public String getPlatform() {
        return platform;
    }

    public String getUsid() {
        return usid;
    }
}
