/*
 * Pager adapter over a growing list of Info items, with one InfoDetailFragment per item. When the
 * pager requests the fragment for the last item, it calls the load-more listener; appendData then
 * adds the next batch and refreshes the count.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.enterprise.bean.Info;

import java.util.ArrayList;

/**
 * 详细信息分页适配器，最后一页时请求更多数据
 */
public class InfoPagerAdapter extends FragmentStatePagerAdapter {
	private ArrayList<Info> infos = new ArrayList<Info>();
	private String title;
	private int menuId;
	private ViewPager pager;
	private OnLoadMoreListener listener;

	public InfoPagerAdapter(FragmentManager fm, ArrayList<Info> infos, String title, int menuId, ViewPager pager,
			OnLoadMoreListener listener) {
		super(fm);
		// The initial list is copied into the adapter's own list, and null gives an empty pager.
		if (infos != null)
			this.infos.addAll(infos);
		this.title = title;
		this.menuId = menuId;
		this.pager = pager;
		this.listener = listener;
	}

	@Override
	public Fragment getItem(int position) {
		// The pager may build this page early as a neighbour, and build it again after its state
		// is dropped. So onLoadMore can fire before the page is seen, and more than once.
		if (position == infos.size() - 1 && listener != null) {
			listener.onLoadMore();
		}
		return InfoDetailFragment.newInstance(infos.get(position), position, title, menuId, pager);
	}

	@Override
	public int getCount() {
		return infos.size();
	}

	public void appendData(ArrayList<Info> list) {
		// list must not be null. Pages already created keep their positions, and the new items
		// follow them.
		infos.addAll(list);
		notifyDataSetChanged();
	}
}
