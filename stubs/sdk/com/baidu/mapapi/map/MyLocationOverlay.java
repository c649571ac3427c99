// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): the overlay of the user's own position; keeps its data.
package com.baidu.mapapi.map;

public class MyLocationOverlay extends Overlay {

    private LocationData data;

    public MyLocationOverlay(MapView mapView) {
    }

    public void setData(LocationData data) {
        this.data = data;
    }

    public void enableCompass() {
    }
}
