/*
 * Supplies guide pages, building one fragment per position from UserGuidePageActivity.guideImages
 * and passing the position and enterFrom along. count must not exceed that array's length, or
 * getItem would index past its end.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.enterprise.activity.UserGuidePageActivity;

/**
 * 引导页适配器
 */
public class GuidePagerAdapter extends FragmentStatePagerAdapter {
	private int count;
	private String enterFrom;

	public GuidePagerAdapter(FragmentManager fm, int count, String enterFrom) {
		super(fm);
		this.count = count;
		this.enterFrom = enterFrom;
	}

	@Override
	public Fragment getItem(int position) {
		return GuidePageFragment.newInstance(UserGuidePageActivity.guideImages[position], position, enterFrom);
	}

	@Override
	public int getCount() {
		return count;
	}
}
