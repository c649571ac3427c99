// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): the overlay of a transit plan (its route).
package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKRoutePlan;

public class TransitOverlay extends RouteOverlay {

    public TransitOverlay(Activity activity, MapView mapView) {
        super(activity, mapView);
    }

    public void setData(MKRoutePlan plan) {
        setData(plan.getRoute(0));
    }
}
