/*
 * Handles Baidu search callbacks for the map screen. A reverse geocode stores the current city
 * name without a trailing 市. Driving, transit and walking results each dismiss the progress dialog
 * and replace the map's overlays with the location overlay plus the first plan's route. They then
 * fit the zoom to that route and move to its start. Bus line, POI, POI detail and suggestion
 * results are ignored.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.enterprise.activity.MMapActivity;
import com.umeng.socom.Log;

/**
 * 百度地图搜索的监听器。
 * 
 */
public class MapSearchListener implements MKSearchListener {

    final MMapActivity activity;

    public MapSearchListener(MMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetAddrResult(MKAddrInfo addrInfo, int error) {
        // 反地理解析结果
        if (error == 0 && addrInfo != null) {
            // 记录所在城市名称
            MMapActivity.setCity(activity, addrInfo.addressComponents.city);
            // The city is logged before the 市 suffix is removed.
            Log.e("cityName", activity.getCity());
            // 截除结尾的“市”
            if (!TextUtils.isEmpty(activity.getCity())) {
                // The text is cut at the last 市, so 上海市 becomes 上海; anything after that character
                // is dropped as well.
                if (activity.getCity().lastIndexOf("市") != -1) {
                    MMapActivity.setCity(activity, activity.getCity().substring(0,
                            activity.getCity().lastIndexOf("市")));
                }
            }
        } else {
            // Reached on a nonzero error or a null addrInfo; the stored city is left unchanged.
            Toast.makeText(activity, "获取地理信息失败", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onGetBusDetailResult(MKBusLineResult result, int error) {
        // 公交车行驶路线结果返回
    }

    @Override
    public void onGetDrivingRouteResult(MKDrivingRouteResult result, int error) {
        // 驾车路线结果返回
        if (activity.getProgressDialog().isShowing()) {
            // The dialog is dismissed before the result is checked, so it closes on success and on
            // failure alike.
            activity.getProgressDialog().dismiss();
        }
        // Success needs both error 0 and a non-null result; only then is the map changed.
        if (error == 0 && result != null) {
            // 构建路线覆盖物
            RouteOverlay routeOverlay = new RouteOverlay(activity, activity.getMapView());

            // 只展示第一个方案
            routeOverlay.setData(result.getPlan(0).getRoute(0));

            // 在地图上绘制路线
            activity.getMapView().getOverlays().clear();
            // The clear() just above removes every earlier overlay, including any company marker.
            // The location overlay is added back first and the route after it.
            activity.getMapView().getOverlays().add(activity.getLocationOverlay());
            activity.getMapView().getOverlays().add(routeOverlay);
            // After this redraw the zoom is fitted to the route's microdegree spans, and then the
            // map pans to the route's start point.
            activity.getMapView().refresh();

            // 使用zoomToSpan()缩放地图，使路线能完全显示在地图上
            activity.getMapView().getController()
                    .zoomToSpan(routeOverlay.getLatSpanE6(), routeOverlay.getLonSpanE6());

            // 移动到导航起点
            activity.getMapView().getController().animateTo(result.getStart().pt);

        } else {
            // The map and its overlays stay as they were; only the toast shows.
            Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetPoiDetailSearchResult(int type, int error) {
        // PoiDetail检索结果返回
    }

    @Override
    public void onGetPoiResult(MKPoiResult result, int type, int error) {
        // 检索结果返回
    }

    @Override
    public void onGetSuggestionResult(MKSuggestionResult result, int error) {
        // 检索建议结果返回
    }

    @Override
    public void onGetTransitRouteResult(MKTransitRouteResult result, int error) {
        // 公交换乘结果返回
        if (activity.getProgressDialog().isShowing()) {
            // Same dismissal as in the driving case, done before the result check.
            activity.getProgressDialog().dismiss();
        }
        if (error == 0 && result != null) {
            // 构建路线覆盖物
            TransitOverlay transitOverlay = new TransitOverlay(activity, activity.getMapView());

            // 只展示第一个方案
            transitOverlay.setData(result.getPlan(0));

            // 在地图上绘制TransitOverlay
            activity.getMapView().getOverlays().clear();
            // As with driving, earlier overlays are dropped. Here the whole first transit plan is
            // drawn, while driving and walking take one route from their first plan.
            activity.getMapView().getOverlays().add(activity.getLocationOverlay());
            activity.getMapView().getOverlays().add(transitOverlay);
            activity.getMapView().refresh();

            // 使用zoomToSpan()缩放地图，使路线能完全显示在地图上
            activity.getMapView().getController()
                    .zoomToSpan(transitOverlay.getLatSpanE6(), transitOverlay.getLonSpanE6());

            // 移动到导航起点
            activity.getMapView().getController().animateTo(result.getStart().pt);
        } else {
            Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetWalkingRouteResult(MKWalkingRouteResult result, int error) {
        // 步行路线结果返回
        if (activity.getProgressDialog().isShowing()) {
            // Walking repeats the driving steps: the dialog closes first, then the first route of
            // the first plan is drawn over a cleared overlay list with the location overlay
            // restored.
            activity.getProgressDialog().dismiss();
        }
        if (error == 0 && result != null) {
            // 构建路线覆盖物
            RouteOverlay routeOverlay = new RouteOverlay(activity, activity.getMapView());

            // 只展示第一个方案
            routeOverlay.setData(result.getPlan(0).getRoute(0));

            // 在地图上绘制路线
            activity.getMapView().getOverlays().clear();
            activity.getMapView().getOverlays().add(activity.getLocationOverlay());
            activity.getMapView().getOverlays().add(routeOverlay);
            activity.getMapView().refresh();

            // 使用zoomToSpan()缩放地图，使路线能完全显示在地图上
            activity.getMapView().getController()
                    .zoomToSpan(routeOverlay.getLatSpanE6(), routeOverlay.getLonSpanE6());

            // 移动到导航起点
            activity.getMapView().getController().animateTo(result.getStart().pt);

        } else {
            Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }
    }
}
