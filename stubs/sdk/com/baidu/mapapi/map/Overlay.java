// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): base of everything a MapView holds.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
