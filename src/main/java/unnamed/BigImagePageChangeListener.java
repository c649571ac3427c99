/*
 * Keeps the big-image page indicator in step with the pager, and turns swipe-back on only while
 * the first page is selected.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.enterprise.activity.ShowBigImageActivity;

public class BigImagePageChangeListener implements ViewPager.OnPageChangeListener {

	final ShowBigImageActivity activity;

	public BigImagePageChangeListener( ShowBigImageActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged( int state ) {

	}

	@Override
	public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels ) {

	}

	@Override
	public void onPageSelected( int position ) {
		ShowBigImageActivity.getIndicator( activity ).setCurrentItem( position );
		// The flag is set on every selection: page 0 enables swipe-back and any other page
		// disables it.
		if ( position == 0 ) {
			activity.setSwipeBackEnabled( true );
		}
		else {
			activity.setSwipeBackEnabled( false );
		}
	}
}
