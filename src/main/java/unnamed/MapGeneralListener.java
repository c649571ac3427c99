/*
 * Turns Baidu map network callbacks into messages for the user; permission results are ignored.
 */
package unnamed;

import android.widget.Toast;

import com.baidu.mapapi.MKGeneralListener;
import com.baidu.mapapi.map.MKEvent;
import com.enterprise.activity.MMapActivity;

/**
 * 地图常规事件的监听器。
 * 
 */
public class MapGeneralListener implements MKGeneralListener {

	final MMapActivity activity;

	public MapGeneralListener(MMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetNetworkState(int error) {
        if (error == MKEvent.ERROR_NETWORK_CONNECT) {
            // A connect error shows the activity's network error only when the device itself has
            // no network; otherwise nothing is shown.
            if (!HttpHelper.isNetworkAvailable(activity)) {
                activity.showNetworkError();
            }
        } else if (error == MKEvent.ERROR_NETWORK_DATA) {
            // A data error asks the user to enter correct search terms.
            Toast.makeText(activity, "输入正确的检索条件！", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onGetPermissionState(int iError) {
    }
}
