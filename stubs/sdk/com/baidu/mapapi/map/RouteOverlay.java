// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): the overlay of a route; its spans cover the route's ends.
package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKRoute;

public class RouteOverlay extends Overlay {

    private MKRoute route;

    public RouteOverlay(Activity activity, MapView mapView) {
    }

    public void setData(MKRoute route) {
        this.route = route;
    }

    public int getLatSpanE6() {
        return Math.abs(route.getEnd().getLatitudeE6() - route.getStart().getLatitudeE6());
    }

    public int getLonSpanE6() {
        return Math.abs(route.getEnd().getLongitudeE6() - route.getStart().getLongitudeE6());
    }
}
