// Stand-in for the Baidu map SDK (com.baidu.mapapi.search): reverse geocoding through Android's Geocoder, and route
// searches answering one route from the start node's point to the end node's point; answers are posted to the main
// looper.
package com.baidu.mapapi.search;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MKEvent;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.io.IOException;
import java.util.List;

public class MKSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BMapManager manager;
    private MKSearchListener listener;

    public boolean init(BMapManager manager, MKSearchListener listener) {
        this.manager = manager;
        this.listener = listener;
        return true;
    }

    public int reverseGeocode(GeoPoint point) {
        List<Address> found = null;
        try {
            found = new Geocoder(manager.getContext()).getFromLocation(point.getLatitudeE6() / 1e6,
                    point.getLongitudeE6() / 1e6, 1);
        } catch (IOException e) {
        }
        MKAddrInfo info = new MKAddrInfo();
        if (found != null && !found.isEmpty()) {
            info.addressComponents.city = found.get(0).getLocality();
        }
        int error = info.addressComponents.city == null ? MKEvent.ERROR_RESULT_NOT_FOUND : 0;
        handler.post(() -> listener.onGetAddrResult(error == 0 ? info : null, error));
        return 0;
    }

    /**
     * No service is queried: each search gives one straight route between the two points.
     */
    public int transitSearch(String city, MKPlanNode start, MKPlanNode end) {
        MKTransitRouteResult result = hasPoints(start, end) ? new MKTransitRouteResult(start, end) : null;
        handler.post(() -> listener.onGetTransitRouteResult(result, errorOf(result)));
        return 0;
    }

    public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
        MKDrivingRouteResult result = hasPoints(start, end) ? new MKDrivingRouteResult(start, end) : null;
        handler.post(() -> listener.onGetDrivingRouteResult(result, errorOf(result)));
        return 0;
    }

    public int walkingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
        MKWalkingRouteResult result = hasPoints(start, end) ? new MKWalkingRouteResult(start, end) : null;
        handler.post(() -> listener.onGetWalkingRouteResult(result, errorOf(result)));
        return 0;
    }

    private static boolean hasPoints(MKPlanNode start, MKPlanNode end) {
        return start != null && start.pt != null && end != null && end.pt != null;
    }

    private static int errorOf(RouteResult result) {
        return result == null ? MKEvent.ERROR_ROUTE_ADDR : 0;
    }
}
