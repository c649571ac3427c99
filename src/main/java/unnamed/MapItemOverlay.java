/*
 * Item overlay backed by the activity's overlayItems list. size() and createItem() read that list
 * at each call, so the items shown follow whatever the activity stores there. Taps use the default
 * handling.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.enterprise.activity.MMapActivity;

/**
 * 地图的图标覆盖物类。
 */
public class MapItemOverlay extends ItemizedOverlay<OverlayItem> {

	final MMapActivity activity;

	public MapItemOverlay(MMapActivity activity, Drawable marker) {
        super(marker);
        this.activity = activity;
    }

    @Override
    protected OverlayItem createItem(int i) {
        return activity.overlayItems.get(i);
    }

    @Override
    public int size() {
        return activity.overlayItems.size();
    }

    @Override
    protected boolean onTap(int index) {
        return super.onTap(index);
    }
}
