/*
 * Holds the icon, title and container views of one menu row, so MenuAdapter finds them once and
 * reuses them through the row's tag.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

class MenuViewHolder {

	final MenuAdapter adapter;

	MenuViewHolder( MenuAdapter adapter ) {
		this.adapter = adapter;
	}

	public ImageView icon;
	public TextView title;
	public FrameLayout container;
}
