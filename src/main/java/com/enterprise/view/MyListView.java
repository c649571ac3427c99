/*
 * A ListView that measures to the full height of all its rows and, when a content view is
 * attached, re-enables swiping on it before dispatching each touch event.
 */
package com.enterprise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class MyListView extends ListView {
    /**
     * 主视图
     */
    ActionsContentView contentView;

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With no content view set, touches pass to the list unchanged.
        if (contentView != null) {
            contentView.setSwipeEnabled(true);
        }
        return super.dispatchTouchEvent(event);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is discarded in favour of a very large AT_MOST bound.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
