// Stand-in for the Umeng social SDK (com.umeng.socialize.bean): settings of the share controller.
package com.umeng.socialize.bean;

public class SocializeConfig {

    private boolean syncUserInfo = true;

    public boolean isSyncUserInfo() {
        return syncUserInfo;
    }
}
