/*
 * Linear layout that swallows touches inside its hit rectangle, kept in the content rectangle of
 * its HideBottomView; all other touches get default handling.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.enterprise.view.HideBottomView;

public class HideBottomLayout extends LinearLayout{
	final HideBottomView view;

	public HideBottomLayout(HideBottomView view,Context context) {
		super(context);
		this.view=view;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		getHitRect(HideBottomView.getContentRect(view));
		// The back layout's scroll shifts the rectangle before the test, e.g. scrollX 40 moves it
		// 40 px right.
		HideBottomView.getContentRect(view).offset(HideBottomView.getBackLayout(view).getScrollX(), HideBottomView.getBackLayout(view).getScrollY());
		if(HideBottomView.getContentRect(view).contains((int) event.getX(), (int) event.getY())){
			return true;
		}
		return super.onTouchEvent(event);
	}
}
