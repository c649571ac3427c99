package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.enterprise.activity.ShowBigImageActivity;

public class BigImageBarToggle implements OnRetryListener {

	final ShowBigImageActivity activity;

	public BigImageBarToggle( ShowBigImageActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		if ( ShowBigImageActivity.isFirstPage( activity ) ) {
			ShowBigImageActivity.getHeaderView( activity ).setVisibility( View.VISIBLE );
			ShowBigImageActivity.getHeaderView( activity ).startAnimation( AnimationUtils.loadAnimation( activity, 2130968577 ) );
		}
		else {
			ShowBigImageActivity.getHeaderView( activity ).setVisibility( View.INVISIBLE );
			ShowBigImageActivity.getHeaderView( activity ).startAnimation( AnimationUtils.loadAnimation( activity, 2130968576 ) );
		}
		ShowBigImageActivity.setFirstPage( activity, !ShowBigImageActivity.isFirstPage( activity ) );
	}

}
