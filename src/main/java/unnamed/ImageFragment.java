/*
 * Displays one image loaded from a URL and reports taps to a listener. newInstance puts the URL in
 * the arguments but sets the callback directly on the instance. After the system recreates the
 * fragment, onActivityCreated restores the callback from the hosting ShowBigImageActivity. It then
 * loads the URL through the activity's shared ImageLoader into the view built in onCreateView.
 */
package unnamed;

import com.enterprise.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.enterprise.activity.BaseActivity;
import com.enterprise.activity.ShowBigImageActivity;

public class ImageFragment extends Fragment {
	private String imageUrl;
	private ImageView imageView;
	private ImageLoader imageLoader;
	OnImageTapListener callback;

	/**
	 * 
	 * @param imageUrl
	 *            显示的图片的链接地址
	 */
	public static Fragment newInstance(String imageUrl, OnImageTapListener listener) {
		ImageFragment fragment = new ImageFragment();
		// The listener is kept only in this field, not in the Bundle, so a fragment rebuilt by the
		// system starts with it null.
		fragment.callback = listener;
		Bundle bundle = new Bundle();
		bundle.putString("image_url", imageUrl);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (callback == null) {
			// 系统重建时回调未保存，取回宿主界面的
			callback = ShowBigImageActivity.getBarToggle((ShowBigImageActivity) getActivity());
		}
		// The host activity must be a BaseActivity; any other host makes this cast throw.
		imageLoader = ((BaseActivity) getActivity()).getImageLoader();
		imageLoader.displayImage(imageUrl, imageView);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			imageUrl = getArguments().getString("image_url");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_image, container, false);
		imageView = (ImageView) root.findViewById(2131099730);
		imageView.setOnClickListener(new ImageClickListener(this));
		return root;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (imageView != null) {
			ImageViewUtils.releaseImage(imageView);
			imageView.setImageDrawable(null);
		}
	}
}
