/*
 * Adapter for one menu's news items that, on tap, opens InfoDetailsActivity with the whole item
 * list, the tapped index, an entry flag and the menu id. The constructor casts context to
 * BaseActivity to reuse its ImageLoader, so it must be given a BaseActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.enterprise.activity.BaseActivity;
import com.enterprise.activity.InfoDetailsActivity;

/**
 * 栏目新闻列表适配器，点击打开详细信息
 */
public class CompanyNewsAdapter extends InfoAdapter implements AdapterView.OnItemClickListener {
	protected Context context;
	protected int menuId;
	/**
	 * Tells the detail screen which list it came from; subclasses may replace it.
	 */
	protected String entryFlag = "newsList";

	public CompanyNewsAdapter(Context context, int menuId) {
		super(context);
		this.context = context;
		this.menuId = menuId;
		setImageLoader(((BaseActivity) context).getImageLoader());
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Ignores positions outside 0 to getCount()-1.
		if (position < 0 || position >= getCount())
			return;
		Intent intent = new Intent(context, InfoDetailsActivity.class);
		intent.putParcelableArrayListExtra("list", getInfos());
		intent.putExtra("index", position);
		intent.putExtra("entryFlag", entryFlag);
		intent.putExtra("menuId", menuId);
		context.startActivity(intent);
	}
}
