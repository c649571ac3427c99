/*
 * Places the company from message 999 on the map. It stores the Company as the activity's poi and
 * shows its name. If the coordinates are usable, it adds a CompanyMarkerOverlay there and animates
 * the map to that point. Because dispatchMessage is overridden, messages reach this switch
 * directly rather than through handleMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.enterprise.activity.MMapActivity;

/**
 * 公司位置的消息处理器。
 */
public class MapMessageHandler extends Handler {

	final MMapActivity activity;

	public MapMessageHandler(MMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 999:
                MMapActivity.setPoi(activity, (Company) msg.obj);
                if (activity.getPoi() != null) {
                    // 显示名称
                    if (!TextUtils.isEmpty(activity.getPoi().getName())) {
                        MMapActivity.getEndText(activity).setText(activity.getPoi().getName());
                    }

                    // A coordinate within 0.0001 of zero counts as unread. In that case the toast
                    // shows and no marker is added, though the name may already be set.
                    if (Math.abs(activity.getPoi().getLatitude()) < 0.0001
                            || Math.abs(activity.getPoi().getLongitude()) < 0.0001) {
                        Toast.makeText(activity, "没有读取到公司位置", Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                    // 得到地图点
                    GeoPoint geoPoint = new GeoPoint(
                            (int) (activity.getPoi().getLatitude() * 1E06),
                            (int) (activity.getPoi().getLongitude() * 1E06));

                    // 添加到覆盖物图层
                    CompanyMarkerOverlay markerOverlay = new CompanyMarkerOverlay(activity,
                            activity.getResources().getDrawable(
                                    2130837536), geoPoint);
                    // The point is in microdegrees, e.g. latitude 39.9 becomes 39900000. The
                    // marker is added on top of the existing overlays, which are not cleared.
                    activity.getMapView().getOverlays().add(markerOverlay);
                    activity.getMapView().refresh();

                    // 移动到指定点
                    MMapActivity.getMapController(activity).animateTo(geoPoint);
                    MMapActivity.getEndText(activity).setText(activity.getPoi().getName());
                }
                break;
            default:
                break;
        }
    }
}
