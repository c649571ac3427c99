// Stand-in for the Umeng social SDK (com.umeng.socialize.bean): a user's account on one platform.
package com.umeng.socialize.bean;

public class SnsAccount {

    private final String platform;
    private final String usid;

    public SnsAccount(String platform, String usid) {
        this.platform = platform;
        this.usid = usid;
    }

    public String getPlatform() {
        return platform;
    }

    public String getUsid() {
        return usid;
    }
}
