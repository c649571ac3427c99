// Stand-in for the Umeng social SDK (com.umeng.socialize.bean): the shared item that listeners are told about.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
