/*
 * Keeps the guide screen's dot indicator in step with the ViewPager by passing each newly selected
 * page index to setCurrentItem.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.enterprise.activity.UserGuidePageActivity;

/**
 * 引导页切换时移动指示器
 */
public class GuidePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final UserGuidePageActivity activity;

	public GuidePageChangeListener(UserGuidePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		UserGuidePageActivity.getIndicator(activity).setCurrentItem(position);
	}
}
