/*
 * Watches flings on the user guide pager and finishes the guide on a leftward swipe from its last
 * page. It passes every other fling to the default listener.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.enterprise.EnterpriseApplacation;
import com.enterprise.activity.UserGuidePageActivity;

public class GuideFlingGestureListener extends GestureDetector.SimpleOnGestureListener {

	final UserGuidePageActivity activity;

	private AppConfig guideConfig;

	public GuideFlingGestureListener( UserGuidePageActivity activity ) {
		this.activity = activity;
		// The guide page count is read once, from the app config, when the listener is built.
		guideConfig = ( (EnterpriseApplacation) activity.getApplication() ).getAppConfig();
	}

	@Override
	public boolean onFling( android.view.MotionEvent e1, android.view.MotionEvent e2, float velocityX, float velocityY ) {
		boolean result = false;
		// a leftward fling on the last page leaves the guide
		if ( UserGuidePageActivity.getViewPager( activity ).getCurrentItem() == guideConfig.getGuidePageCount() - 1 && e1.getX() - e2.getX() > 50 ) {
			// With four guide pages the last index is 3; a drag from x 300 to x 200 covers 100 px,
			// past the 50 px threshold, so the guide finishes with the activity's entry source and
			// the fling is consumed.
			activity.finishGuide( UserGuidePageActivity.getEnterFrom( activity ) );
			result = true;
		}
		else {
			result = super.onFling( e1, e2, velocityX, velocityY );
		}
		return result;
	};
}
