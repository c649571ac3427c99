/*
 * Forwards any tap on the fragment's image to that fragment's OnImageTapListener callback.
 */
package unnamed;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
	final ImageFragment fragment;

	ImageClickListener(ImageFragment imageFragment) {
		this.fragment = imageFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.callback.onImageTap();
	}
}
