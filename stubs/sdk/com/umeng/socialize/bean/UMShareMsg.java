// Stand-in for the Umeng social SDK (com.umeng.socialize.bean): a message to share, text and picture url.
package com.umeng.socialize.bean;

public class UMShareMsg {

    public String text;
    public String imageUrl;
}
