// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): error codes of the map and search events.
package com.baidu.mapapi.map;

public class MKEvent {

    public static final int ERROR_NETWORK_CONNECT = 2;
    public static final int ERROR_NETWORK_DATA = 3;
    public static final int ERROR_ROUTE_ADDR = 4;
    public static final int ERROR_RESULT_NOT_FOUND = 100;
}
