/*
 * Favorites list built on CompanyNewsAdapter with menu id -1 and entry flag "favoriteList";
 * refresh loads the rows from EnterpriseDatabase. In edit mode each row shows a delete mark;
 * tapping it removes that favorite and reloads the list.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.enterprise.R;

/**
 * 我的收藏列表适配器，编辑模式下每行显示删除标记
 */
public class FavoriteAdapter extends CompanyNewsAdapter implements View.OnClickListener {
	private boolean editMode = false;

	public FavoriteAdapter(Context context) {
		super(context, -1);
		entryFlag = "favoriteList";
	}

	/** 从数据库重新读取收藏 */
	public void refresh() {
		setInfos(EnterpriseDatabase.getInstance(context).getFavorites());
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		View deleteMark = view.findViewById(R.id.delete_mark);
		deleteMark.setVisibility(editMode ? View.VISIBLE : View.GONE);
		// Stores the row's position on the mark for onClick, rewritten on every bind because
		// convertView may be recycled.
		deleteMark.setTag(position);
		deleteMark.setOnClickListener(this);
		return view;
	}

	/** 删除该行的收藏 */
	@Override
	public void onClick(View v) {
		EnterpriseDatabase.getInstance(context).deleteFavorite(getInfo((Integer) v.getTag()).getInfoId());
		// Reloading after the delete keeps the stored positions matched to the new data.
		refresh();
	}
}
