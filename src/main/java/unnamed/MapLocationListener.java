/*
 * Copies each location fix into the activity's shared location data and passes that data to the
 * location overlay. While the locating flag is set, the map animates to the fix once and the flag
 * is cleared. Each fix also starts a reverse geocode whenever a search object exists.
 */
package unnamed;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.enterprise.activity.MMapActivity;

/**
 * 百度地图定位的监听器。
 * 
 */
public class MapLocationListener implements BDLocationListener {

    final MMapActivity activity;

    public MapLocationListener(MMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // 处理定位结果
        if (location != null) {
            activity.getLocationData().latitude = location.getLatitude();
            activity.getLocationData().longitude = location.getLongitude();
            activity.getLocationData().accuracy = location.getRadius();
            activity.getLocationData().direction = location.getDerect();
            // 更新定位数据
            activity.getLocationOverlay().setData(activity.getLocationData());
            // 移动视图到指定坐标点
            if (MMapActivity.isLocating(activity)) {
                // Degrees are scaled to integer microdegrees, e.g. 31.2304 becomes 31230400.
                MMapActivity.getMapController(activity).animateTo(
                        new GeoPoint((int) (activity.getLocationData().latitude * 1e6),
                                (int) (activity.getLocationData().longitude * 1e6)), null);
                // Clearing the flag keeps later fixes from moving the map again.
                MMapActivity.setLocating(activity, false);
                activity.getMapView().refresh();
            }

            if (MMapActivity.getSearch(activity) != null) {
                GeoPoint p = new GeoPoint((int) (activity.getLocationData().latitude * 1e6),
                        (int) (activity.getLocationData().longitude * 1e6));

                // Runs on every fix; the result comes back through the search listener's
                // onGetAddrResult.
                MMapActivity.getSearch(activity).reverseGeocode(p);
            }
        }
    }

    @Override
    public void onReceivePoi(BDLocation poiLocation) {
    }
}
