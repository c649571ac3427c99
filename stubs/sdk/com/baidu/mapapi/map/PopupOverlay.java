// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): a bubble over the map; keeps what it shows until hidden.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay extends Overlay {

    private Bitmap[] bitmaps;
    private GeoPoint point;

    public PopupOverlay(MapView mapView, PopupClickListener listener) {
    }

    public void showPopup(Bitmap[] bitmaps, GeoPoint point, int yOffset) {
        this.bitmaps = bitmaps;
        this.point = point;
    }

    public void hidePop() {
        bitmaps = null;
        point = null;
    }
}
