/*
 * Shows one full-screen guide image in a pager. onCreate reads the image resource id, position and
 * entry flag from the arguments built by newInstance, and measures the screen. onCreateView builds
 * the ImageView and attaches the click listener on the last guide page only. onActivityCreated
 * decodes the image at screen size, and onDestroy recycles that bitmap.
 */
package unnamed;

import com.enterprise.R;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.enterprise.EnterpriseApplacation;

/**
 * 一帧引导页
 * 
 */
public class GuidePageFragment extends Fragment {
	private int imageResId;

	/**
	 * 位置索引
	 */
	private int index;
	String enterPageFlag;
	private ImageView imageView;
	private Bitmap bitmap;
	private int screenWidth;
	private int screenHeight;

	/**
	 * 
	 * @param id
	 *            引导图id
	 */
	public static GuidePageFragment newInstance(int id, int index,
			String enterPageFlag) {
		GuidePageFragment fragment = new GuidePageFragment();
		Bundle args = new Bundle();
		args.putInt("id", id);
		args.putInt("index", index);
		args.putString("enterPageFlag", enterPageFlag);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Decoding waits until this callback because it needs both the view from onCreateView and
		// the screen size from onCreate.
		bitmap = ImageLoader.decodeBitmap(getResources(), imageResId,
				screenWidth, screenHeight);
		imageView.setImageBitmap(bitmap);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		imageResId = bundle.getInt("id");
		index = bundle.getInt("index");
		enterPageFlag = bundle.getString("enterPageFlag");
		screenHeight = AppHelper.getScreenHeight(getActivity());
		screenWidth = AppHelper.getScreenWidth(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		EnterpriseApplacation app = (EnterpriseApplacation) getActivity()
				.getApplication();
		int guidePageCount = app.getAppConfig().getGuidePageCount();
		imageView = (ImageView) inflater.inflate(R.layout.item_viewpage, null);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// Only the final page gets the listener, for example index 2 when there are 3 guide pages,
		// so taps on earlier pages do nothing.
		if (index == guidePageCount - 1) {
			imageView.setOnClickListener(new GuideClickListener(this));
		}
		return imageView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (bitmap != null) {
			bitmap.recycle();
			// Nulling the reference stops a later call from recycling the same bitmap twice.
			bitmap = null;
		}
	}
}
