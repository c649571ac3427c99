/*
 * Click handler that ends the guide through the fragment's host activity.
 */
package unnamed;

import android.view.View;

import com.enterprise.activity.UserGuidePageActivity;

class GuideClickListener implements View.OnClickListener {
	final GuidePageFragment fragment;

	GuideClickListener(GuidePageFragment guidePageFragment) {
		this.fragment = guidePageFragment;
	}

	/**
	 * The cast requires the fragment's host to be a UserGuidePageActivity, and enterPageFlag is
	 * read at click time.
	 */
	@Override
	public void onClick(View v) {
		((UserGuidePageActivity) fragment.getActivity())
				.finishGuide(fragment.enterPageFlag);
	}
}
