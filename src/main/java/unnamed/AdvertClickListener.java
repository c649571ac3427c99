/*
 * Opens the detail screen for an advert tapped in an AdvertFragment. On click it turns every
 * advert of the fragment's list into an Info (news id, name, URL as description, picture URL as
 * thumbnail) and collects the advert ids at the same positions. It then hands the list, the ids
 * and the fragment's index to InfoDetailsActivity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.enterprise.activity.InfoDetailsActivity;
import com.enterprise.bean.Advert;
import com.enterprise.bean.Info;

import java.util.ArrayList;

class AdvertClickListener implements View.OnClickListener {
	final AdvertFragment fragment;

	AdvertClickListener(AdvertFragment advertFragment) {
		this.fragment = advertFragment;
	}

	@Override
	public void onClick(View v) {
		// The index must address an existing advert; with a null list or an index past the end,
		// the tap does nothing.
		if (fragment.adverts!=null &&fragment.adverts.size()>fragment.index) {
		//被点击的广告直接显示
			ArrayList<Info> list = new ArrayList<Info>();
			for (Advert advert : fragment.adverts) {
				Info info = new Info();
				info.setInfoId(advert.getNewsId());
				info.setTitle(advert.getName());
				info.setDescription(advert.getUrl());
				info.setThumbnail(advert.getPicUrl());
				list.add(info);
			}
			long[] ids = new long[fragment.adverts.size()];
			for (int i = fragment.adverts.size()-1; i >=0; i--) {
				ids[i]  = fragment.adverts.get(i).getId();
			}
			Intent intent = new Intent(fragment.getActivity(), InfoDetailsActivity.class);
			Bundle bundle = new Bundle();
			bundle.putParcelableArrayList("list", list);
			bundle.putInt("index", fragment.index);
			bundle.putString("entryFlag", "advertList");
			bundle.putInt("menuId", 0);
			bundle.putLongArray("adIds", ids);
			intent.putExtras(bundle);
			fragment.getActivity().startActivity(intent);
		}
	}
}
