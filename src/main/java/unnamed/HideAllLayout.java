/*
 * Linear layout that swallows touches inside its hit rectangle, kept in the content rectangle of
 * its HideAllView; other touches get default handling.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.enterprise.view.HideAllView;

public class HideAllLayout extends LinearLayout{
	final HideAllView view;

	public HideAllLayout(HideAllView view,Context context) {
		super(context);
		this.view=view;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		getHitRect(HideAllView.getContentRect(view));
		// The back layout's scroll shifts the rectangle before the test, e.g. scrollX 40 moves it
		// 40 px right.
		HideAllView.getContentRect(view).offset(HideAllView.getBackLayout(view).getScrollX(), HideAllView.getBackLayout(view).getScrollY());
		if(HideAllView.getContentRect(view).contains((int) event.getX(), (int) event.getY())){
			return true;
		}
		return super.onTouchEvent(event);
	}
}
