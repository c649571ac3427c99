// Stand-in for the Umeng social SDK (com.umeng.socialize.bean): a comment posted to the share service.
package com.umeng.socialize.bean;

public class UMComment {
}
