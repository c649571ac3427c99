package unnamed;

import com.enterprise.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.enterprise.activity.BaseActivity;
import com.enterprise.bean.Advert;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass. Use the
 * {@link AdvertFragment#newInstance} factory method to create an instance of
 * this fragment.
 * 
 */
public class AdvertFragment extends Fragment {
	ArrayList<Advert> adverts;
	int index;
	private ImageView imageView;
	private ImageLoader imageLoader;

	/**
	 * Use this factory method to create a new instance of this fragment using
	 * the provided parameters.
	 * 
	 * @return A new instance of fragment AdvertFragment.
	 */
	public static AdvertFragment newInstance(ArrayList<Advert> adverts,
			int index) {
		AdvertFragment fragment = new AdvertFragment();
		Bundle args = new Bundle();
		args.putParcelableArrayList("list", adverts);
		args.putInt("index", index);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		imageLoader = ((BaseActivity) getActivity()).getImageLoader();
		if (adverts != null && adverts.size() > index) {
			imageLoader.displayImage(adverts.get(index).getPicUrl(), imageView);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			adverts = getArguments().getParcelableArrayList("list");
			index = getArguments().getInt("index");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_advert, container, false);
		imageView = (ImageView) root.findViewById(2131099727);
		imageView.setOnClickListener(new AdvertClickListener(this));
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
