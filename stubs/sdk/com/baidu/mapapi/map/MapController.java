// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): moves and zooms the map; with no map drawn, nothing to do.
package com.baidu.mapapi.map;

import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Every call does nothing here, unlike the real controller, which moves the map.
 */
public class MapController {

    public void setZoom(int level) {
    }

    public void enableClick(boolean enabled) {
    }

    public void animateTo(GeoPoint point) {
    }

    public void animateTo(GeoPoint point, Message message) {
    }

    public void zoomToSpan(int latSpanE6, int lonSpanE6) {
    }
}
