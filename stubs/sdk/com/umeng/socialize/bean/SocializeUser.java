// Stand-in for the Umeng social SDK (com.umeng.socialize.bean): the user as the share service knows it.
package com.umeng.socialize.bean;

import java.util.List;

public class SocializeUser {

    public List<SnsAccount> accounts;
    public SnsAccount loginAccount;
}
