/*
 * Shows one company marker at a fixed point on the map, with a popup bubble holding the single
 * bitmap from MMapActivity.getPoiBitmap. Tapping the marker opens the bubble, and tapping anywhere
 * on the map first hides it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.enterprise.activity.MMapActivity;

/**
 * 公司位置图层类。
 * 
 */
public class CompanyMarkerOverlay extends ItemizedOverlay<OverlayItem> {

    private GeoPoint point;

    final PopupOverlay popup;

    final MMapActivity activity;

    private Bitmap[] bitmaps = new Bitmap[1];

    public CompanyMarkerOverlay(MMapActivity activity, Drawable marker, GeoPoint endPoint) {
        super(marker);
        this.activity = activity;
        popup = new PopupOverlay(activity.getMapView(), null);

        point = endPoint;
        // populate() reads size() and createItem(), so point must already be set before this call.
        populate();
        bitmaps = new Bitmap[1];
        bitmaps[0] = MMapActivity.getPoiBitmap(activity);
    }

    @Override
    protected OverlayItem createItem(int i) {
        // The index is ignored because size() is fixed at 1.
        return new OverlayItem(point, "", "");
    }

    @Override
    public boolean onTap(GeoPoint p, MapView mapView) {
        // 隐藏弹出气泡
        if (popup != null) {
            popup.hidePop();
        }
        super.onTap(p, mapView);
        // Returning false reports the map tap as not handled by this overlay.
        return false;
    }

    @Override
    protected boolean onTap(int i) {
        // 显示气泡
        popup.showPopup(bitmaps, point, 25);
        return true;
    }

    @Override
    public int size() {
        return 1;
    }
}
