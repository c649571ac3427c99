// Stand-in for the Umeng social SDK (com.umeng.socialize.exception): failure of a request to the share service.
package com.umeng.socialize.exception;

public class SocializeException extends Exception {
}
