/*
 * A linear layout that calls setChildTouched(true) on its package-visible contentView field before
 * each normal touch dispatch, skipping the call while that field is null.
 */
package com.enterprise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class MySupportSlideLinearLayout extends LinearLayout
{
	public MySupportSlideLinearLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	ActionsContentView contentView;
	@Override
	public boolean dispatchTouchEvent(MotionEvent paramMotionEvent) {
		if(contentView!=null)
		{
			this.contentView.setChildTouched(true);
		}
		return super.dispatchTouchEvent(paramMotionEvent);
	}
}
