/*
 * On click, opens a screen for one menu entry: CompanyNewsListActivity when menu.isLast() is true,
 * otherwise CategoryActivity. The menu goes along as the "menu" extra, started from the adapter's
 * context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.enterprise.activity.CategoryActivity;
import com.enterprise.activity.CompanyNewsListActivity;
import com.enterprise.bean.Menu;

class MenuItemClickListener implements View.OnClickListener {

	final MenuAdapter adapter;
	final Menu menu;

	MenuItemClickListener( MenuAdapter adapter, Menu menu ) {
		this.adapter = adapter;
		this.menu = menu;
	}

	@Override
	public void onClick( View v ) {
		// A null menu makes the click do nothing.
		if ( menu != null ) {
			Intent intent = null;
			if ( menu.isLast() ) {
				intent = new Intent( adapter.context, CompanyNewsListActivity.class );
			} else {
				intent = new Intent( adapter.context, CategoryActivity.class );
			}
			intent.putExtra( "menu", menu );
			adapter.context.startActivity( intent );
		}
	}
}
