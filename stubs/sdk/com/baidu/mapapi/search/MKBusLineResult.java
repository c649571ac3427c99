// Stand-in for the Baidu map SDK (com.baidu.mapapi.search): result type of a bus line search (not used by this app).
package com.baidu.mapapi.search;

public class MKBusLineResult {
}
