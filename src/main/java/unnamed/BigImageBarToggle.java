/*
 * On each image tap, shows or hides the big-image activity's header with a loaded animation for
 * each direction. It then flips the activity's show-on-tap flag, so the next tap does the
 * opposite.
 */
package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.enterprise.activity.ShowBigImageActivity;

public class BigImageBarToggle implements OnImageTapListener {

	final ShowBigImageActivity activity;

	public BigImageBarToggle( ShowBigImageActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onImageTap() {
		if ( ShowBigImageActivity.isShowHeaderOnTap( activity ) ) {
			ShowBigImageActivity.getHeaderView( activity ).setVisibility( View.VISIBLE );
			ShowBigImageActivity.getHeaderView( activity ).startAnimation( AnimationUtils.loadAnimation( activity, 2130968577 ) );
		}
		else {
			ShowBigImageActivity.getHeaderView( activity ).setVisibility( View.INVISIBLE );
			ShowBigImageActivity.getHeaderView( activity ).startAnimation( AnimationUtils.loadAnimation( activity, 2130968576 ) );
		}
		// The flag is flipped only after the header is updated, so it names the state the next tap
		// will apply.
		ShowBigImageActivity.setShowHeaderOnTap( activity, !ShowBigImageActivity.isShowHeaderOnTap( activity ) );
	}

}
