// Stand-in for the Baidu map SDK (com.baidu.mapapi): network and key permission events of the engine.
package com.baidu.mapapi;

public interface MKGeneralListener {

    void onGetNetworkState(int error);

    void onGetPermissionState(int error);
}
