/*
 * Pages through the activity's image URL list with one image fragment per URL. Each fragment is
 * handed the activity's bar toggle.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.enterprise.activity.ShowBigImageActivity;

public class BigImagePagerAdapter extends FragmentStatePagerAdapter {

	final ShowBigImageActivity activity;

	public BigImagePagerAdapter( ShowBigImageActivity activity, FragmentManager fm ) {
		super( fm );
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null list gives zero pages, so getItem is not asked for a position in it.
		return ShowBigImageActivity.getImageUrls( activity ) == null ? 0 : ShowBigImageActivity.getImageUrls( activity ).size();
	}

	@Override
	public Fragment getItem( int position ) {
		return ImageFragment.newInstance( (String) ShowBigImageActivity.getImageUrls( activity ).get( position ), ShowBigImageActivity.getBarToggle( activity ) );
	}

}
