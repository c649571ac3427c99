/*
 * Supplies menu rows to a list or grid view from an internal list that can be replaced or appended
 * to. Each row is sized from the screen width at construction, and rows are recycled through a
 * view holder stored in the row's tag. Icons are loaded through an ImageLoader that must be set
 * before any row with an icon is bound. Each bound row gets a click listener tied to its menu.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.enterprise.R;
import com.enterprise.bean.Menu;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends BaseAdapter {

	Context context;
	private List<Menu> menus;
	private ImageLoader imageLoader;
	private int screenWidth;
	private int itemWidth;
	private int itemHeight;

	public MenuAdapter( Context context ) {
		menus = new ArrayList<Menu>();
		this.context = context;
		this.screenWidth = AppHelper.getScreenWidth( (Activity) context );
		// Width is half the screen minus a dimension resource, and height is half that width. For
		// example, a 1080 px screen with a 20 px dimension gives 520 px by 260 px. The context
		// must be an Activity because of the cast.
		this.itemWidth = screenWidth / 2 - this.context.getResources().getDimensionPixelSize( 2131230728 );
		this.itemHeight = itemWidth / 2;
	}

	/**
	 * Returns null only while the list is empty. A position out of range on a non-empty list
	 * throws from List.get.
	 */
	public Menu getMenu( int position ) {
		return menus.size() == 0 ? null : menus.get( position );
	}

	/**
	 * A null argument leaves the current items unchanged, while a non-null list replaces them all,
	 * even when it is empty.
	 */
	public void setMenus( ArrayList<Menu> menusData ) {
		if ( menusData != null ) {
			this.menus.clear();
			this.menus.addAll( menusData );
			notifyDataSetChanged();
		}
	}

	/**
	 * Appends to the existing items instead of replacing them, so duplicates are kept.
	 */
	public void addMenus( List<Menu> menusData ) {
		if ( menusData != null ) {
			this.menus.addAll( menusData );
			notifyDataSetChanged();
		}
	}

	public void setImageLoader( ImageLoader imageLoader ) {
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		return menus.size() == 0 ? 0 : menus.size();
	}

	@Override
	public Object getItem( int position ) {
		return getMenu( position );
	}

	@Override
	public long getItemId( int position ) {
		return position;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent ) {
		MenuViewHolder viewHolder = null;
		// Inflation, view lookup and sizing happen only for new rows. Recycled rows reuse the
		// holder stored in their tag.
		if ( convertView == null ) {
			viewHolder = new MenuViewHolder( this );
			convertView = LayoutInflater.from( context ).inflate( 2130903043, null );
			viewHolder.icon = (ImageView) convertView.findViewById( R.id.menu_item_logo );
			viewHolder.title = (TextView) convertView.findViewById( R.id.menu_item_title );
			viewHolder.container = (FrameLayout) convertView.findViewById( R.id.menu_item_container );
			ViewGroup.LayoutParams iconParams = viewHolder.icon.getLayoutParams();
			iconParams.width = itemWidth;
			iconParams.height = itemHeight;
			viewHolder.icon.setLayoutParams( iconParams );
			// The icon's params object is also given to the container, so both take the same width
			// and height.
			viewHolder.container.setLayoutParams( iconParams );
			convertView.setTag( viewHolder );
		}
		viewHolder = (MenuViewHolder) convertView.getTag();
		Menu menu = getMenu( position );
		if ( menu != null ) {
			// An empty name or icon leaves the recycled row's previous text or image in place.
			if ( !TextUtils.isEmpty( menu.getName() ) ) viewHolder.title.setText( menu.getName() );
			if ( !TextUtils.isEmpty( menu.getIcon() ) ) imageLoader.displayImage( menu.getIcon(), viewHolder.icon );
			// A new listener is attached on every bind, so a recycled container always clicks
			// through to the menu now shown.
			viewHolder.container.setOnClickListener( new MenuItemClickListener( this, menu ) );
		}
		return convertView;
	}

}
