/*
 * Shows a map with the user's live position and a target place, and searches transit, driving or
 * walking routes from the current fix to that place. onCreate makes sure the application holds a
 * shared map manager, then initMap wires the map view, an MKSearch with its listener, a
 * LocationClient polling every 5000 ms, the position overlay, the buttons and a marker overlay,
 * and finally starts LoadConfigThread with the handler. A route search needs city and poi to be
 * set, which happens through the static setters; until then a "locating" message is shown. The
 * location client has to be unregistered and stopped on every exit path, and the map view follows
 * the activity lifecycle.
 */
package com.enterprise.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.enterprise.EnterpriseApplacation;
import com.enterprise.R;
import com.enterprise.view.MySlidView;
import com.umeng.socom.Log;

import java.util.ArrayList;
import java.util.List;

import unnamed.MapMessageHandler;
import unnamed.MapSearchListener;
import unnamed.MapItemOverlay;
import unnamed.MapGeneralListener;
import unnamed.MapLocationListener;
import unnamed.Company;
import unnamed.LoadConfigThread;
import unnamed.HttpHelper;
import unnamed.AppHelper;

/**
 * 地图主类
 *
 */
public class MMapActivity extends BaseActivity {
    private MySlidView slidingView;
    // 百度地图对象
    private MapView mapView;
    // 地图控制器
    private MapController mapController;
    /**
     * 用MyLocationOverlay绘制自己位置的类
     */
    private MyLocationOverlay locationOverlay;
    private LocationData locationData;
    /**
     * 用来addOverlay的类
     */
    public MapItemOverlay overlay;
    /**
     * Items for the marker overlay; the list is public and shared with code outside this class.
     */
    public List<OverlayItem> overlayItems = new ArrayList<OverlayItem>();
    private ImageView backButton;
    // 公交、驾车、步行、定位
    private Button transitButton, drivingButton, walkingButton, locateButton;
    // 0 公交，1 驾车，2 步行
    private int mode = 0;
    /**
     * 搜索的城市
     */
    private String city;
    /**
     * 起点文本框
     */
    private EditText startText;
    /**
     * 终点文本框
     */
    private EditText endText;
    /**
     * 百度地图搜索类
     */
    private MKSearch search;
    private MapLocationListener locationListener;
    private LocationClient locationClient;
    private MapSearchListener searchListener;
    private EnterpriseApplacation application;
    private boolean locating = false;
    private ProgressDialog progressDialog;
    /**
     * 目标地点信息
     */
    private Company poi;
    /**
     * The handler gets this activity and receives the results of LoadConfigThread.
     */
    Handler handler = new MapMessageHandler(this);
    /**
     * 得到bitmap
     *
     * @param v
     * @return bitmap
     */
    public static Bitmap captureLayout(LinearLayout v) {
        // Measuring with UNSPECIFIED lets the layout take its natural size, which is then used for
        // layout and for the bitmap size.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        // The drawing cache has to be enabled on the view first, as buildPoiBitmap does, for
        // getDrawingCache to return the rendered image.
        v.buildDrawingCache();
        Bitmap b = v.getDrawingCache();
        // Children are removed after the bitmap is taken, so the layout cannot be captured a
        // second time.
        v.removeAllViews();
        return b;
    }

    public Company getPoi() {
        return poi;
    }

    /**
     * Static setters return the value they store and let other classes set private state on a
     * given instance.
     */
    public static Company setPoi(MMapActivity mMapActivity, Company poi) {
        mMapActivity.poi = poi;
        return poi;
    }

    public static String setCity(MMapActivity mMapActivity, String city) {
        mMapActivity.city = city;
        return city;
    }

    private void selectMode(int index) {
        // All three buttons are reset first, so at most one looks pressed; any index other than 0
        // or 1 highlights walking.
        transitButton.setBackgroundResource(R.drawable.route_transit_normal);
        walkingButton.setBackgroundResource(R.drawable.route_walking_normal);
        drivingButton.setBackgroundResource(R.drawable.route_driving_normal);
        if (index == 0) {
            transitButton.setBackgroundResource(R.drawable.route_transit_pressed);
        } else if (index == 1) {
            drivingButton.setBackgroundResource(R.drawable.route_driving_pressed);
        } else {
            walkingButton.setBackgroundResource(R.drawable.route_walking_pressed);
        }
    }

    public static boolean setLocating(MMapActivity mMapActivity, boolean locating) {
        mMapActivity.locating = locating;
        return locating;
    }

    public static EditText getEndText(MMapActivity mMapActivity) {
        return mMapActivity.endText;
    }

    public MapView getMapView() {
        return mapView;
    }

    public static MapController getMapController(MMapActivity mMapActivity) {
        return mMapActivity.mapController;
    }

    public LocationData getLocationData() {
        return locationData;
    }

    public MyLocationOverlay getLocationOverlay() {
        return locationOverlay;
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        slidingView = (MySlidView) findViewById(R.id.map_sliding_view);
        slidingView.setActivity(this);
        mapView = (MapView) findViewById(R.id.bmapView);
        configureZoom();
        mapController = mapView.getController();
        search = new MKSearch();
        locationListener = new MapLocationListener(this);
        searchListener = new MapSearchListener(this);
        // The search is bound to the application-wide map manager, which onCreate creates before
        // initMap runs.
        search.init(application.mapManager, searchListener);
        locationClient = null;
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Asks for coordinates in the bd09ll system, the same system the route search points below
        // are built from.
        option.setCoorType("bd09ll"); // 返回百度地图经纬度坐标系
        // Asks for a new fix every 5000 ms while the client runs, on top of the on-demand request
        // from the locate button.
        option.setScanSpan(5000);
        locationClient.setLocOption(option);
        locationClient.start();
        mapController.setZoom(15);// 设置地图zoom级别
        mapController.enableClick(true);
        locationData = new LocationData();
        locationOverlay = new MyLocationOverlay(mapView);
        // The overlay draws from this LocationData object, so updating its fields and refreshing
        // the map moves the marker.
        locationOverlay.setData(locationData);
        mapView.getOverlays().add(locationOverlay); // 添加定位图层
        locationOverlay.enableCompass(); // 打开指南针
        mapView.refresh();
        initButtons();
        // The marker overlay is added after the position overlay, so its markers are drawn above
        // it.
        initOverlay();
        // Loaded last, after the overlays and buttons exist, so the handler can use them when the
        // result comes back.
        new LoadConfigThread(this, handler).start();
    }

    /**
     * 初始化图层
     */
    private void initOverlay() {
        Drawable mark = getResources().getDrawable(R.drawable.map_marker_marker_default);
        overlay = new MapItemOverlay(this, mark);
        mapView.getOverlays().add(overlay);
    }

    public static boolean isLocating(MMapActivity mMapActivity) {
        return mMapActivity.locating;
    }

    public static MKSearch getSearch(MMapActivity mMapActivity) {
        return mMapActivity.search;
    }

    /**
     * 初始化按钮
     */
    private void initButtons() {
        backButton = (ImageView) findViewById(R.id.title_layout_back);
        backButton.setOnClickListener(this);
        transitButton = (Button) findViewById(R.id.button_transit);
        walkingButton = (Button) findViewById(R.id.button_walking);
        drivingButton = (Button) findViewById(R.id.button_driving);
        locateButton = (Button) findViewById(R.id.button_locate);
        transitButton.setOnClickListener(this);
        walkingButton.setOnClickListener(this);
        drivingButton.setOnClickListener(this);
        locateButton.setOnClickListener(this);
        startText = (EditText) findViewById(R.id.start_edittext);
        // Start and end fields are display only; the user cannot type in them.
        startText.setEnabled(false);
        endText = (EditText) findViewById(R.id.end_edittext);
        endText.setEnabled(false);
    }

    public String getCity() {
        return city;
    }

    /*
     * 配置缩放按钮内置
     */
    private void configureZoom() {
        // 设置启用内置的缩放控件
        mapView.setBuiltInZoomControls(true);
        mapView.setDoubleClickZooming(true);
    }

    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    private void searchRoute() {
        // Every early return dismisses the progress dialog that the button handler showed just
        // before calling this method.
        if (!HttpHelper.isNetworkAvailable(this)) {
            showNetworkError();
            progressDialog.dismiss();
            return;
        }
        // Transit search needs the city, and every mode needs the target; both come in through the
        // static setters.
        if (TextUtils.isEmpty(city) || this.poi == null) {
            Toast.makeText(this, "定位中，请稍候...", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
            return;
        }
        MKPlanNode from = new MKPlanNode();
        // GeoPoint takes integer micro-degrees, so a latitude of 39.915 becomes 39915000; the
        // fraction past the sixth decimal is cut off.
        from.pt = new GeoPoint((int) (locationData.latitude * 1e6), (int) (locationData.longitude * 1e6));
        MKPlanNode to = new MKPlanNode();
        to.pt = new GeoPoint((int) (poi.getLatitude() * 1e6), (int) (poi.getLongitude() * 1e6));
        if (mode == 0) {
            // Only transit search takes the city; driving and walking pass null for both city
            // arguments.
            search.transitSearch(city, from, to);
        } else if (mode == 1) {
            search.drivingSearch(null, from, null, to);
        } else if (mode == 2) {
            search.walkingSearch(null, from, null, to);
        }
    }

    /**
     * 根据传入的poi创建bitmap
     *
     * @return bitmap
     */
    private Bitmap buildPoiBitmap() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.bubble_layout, null);
        TextView storeName = (TextView) layout.findViewById(R.id.bubble_title);
        TextView storeAddress = (TextView) layout.findViewById(R.id.bubble_address);
        storeName.setText(poi.getName());
        storeAddress.setText(poi.getAddress());
        // Measures how wide the address would be on one line, to decide whether it must wrap.
        int textWidth = (int) storeAddress.getPaint().measureText(poi.getAddress());
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) storeAddress.getLayoutParams();
        // The cap is the screen width minus four bubble paddings; with a 1080 px screen and 20 px
        // padding it is 1000 px.
        int maxWidth = AppHelper.getScreenWidth(context)
                - getResources().getDimensionPixelSize(R.dimen.map_bubble_padding) * 4;
        Log.d("TAG", "width : " + maxWidth);
        Log.d("TAG", "lp.width : " + lp.width);
        // A fixed width makes the address wrap inside the bubble instead of stretching it past the
        // cap.
        if (textWidth > maxWidth) {
            lp.width = maxWidth;
            storeAddress.setLayoutParams(lp);
        }
        // Must be enabled before captureLayout, which reads the drawing cache.
        layout.setDrawingCacheEnabled(true);
        return captureLayout(layout);
    }

    public static Bitmap getPoiBitmap(MMapActivity mMapActivity) {
        return mMapActivity.buildPoiBitmap();
    }

    /**
     * 退出地图
     */
    public void exit() {
        // Unregistering and stopping the client ends the 5000 ms updates before the activity
        // finishes.
        if (locationClient != null) {// 取消百度地图的监听
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_layout_back: {
                // The back button repeats exit()'s cleanup of the location client before
                // finishing.
                if (locationClient != null) {
                    locationClient.unRegisterLocationListener(locationListener);
                    locationClient.stop();
                }
                finish();
                break;
            }
            case R.id.button_transit: {
                // Each route button stores its mode, highlights itself and shows the progress
                // dialog, and searchRoute dismisses it on early failure.
                mode = 0;
                selectMode(mode);
                progressDialog.show();
                searchRoute();
                break;
            }
            case R.id.button_driving: {
                mode = 1;
                selectMode(mode);
                progressDialog.show();
                searchRoute();
                break;
            }
            case R.id.button_walking: {
                mode = 2;
                selectMode(mode);
                progressDialog.show();
                searchRoute();
                break;
            }
            case R.id.button_locate: {
                // The flag, readable through isLocating, is set before an immediate fix is
                // requested.
                locating = true;
                locationClient.requestLocation();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        // 首先初始化地图管理器
        application = (EnterpriseApplacation) getApplication();
        // The manager lives on the application, so it is built and initialized only once and
        // reused by later map screens.
        if (application.mapManager == null) {
            application.mapManager = new BMapManager(this);
            application.mapManager.init(
                    "YOUR_BAIDU_MAP_KEY", new MapGeneralListener(this));
        }
        // The layout holding the MapView is inflated only after the map manager exists.
        setContentView(R.layout.activity_map);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("查询中请稍候...");
        initMap();
        initCommonViews();
    }

    @Override
    protected void onDestroy() {
        // The location client is stopped and the map view destroyed before super.onDestroy.
        if (locationClient != null) {// 取消百度地图的监听
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        if (mapView != null) {
            mapView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The map view is paused and resumed along with the activity.
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
