/*
 * A ListView that measures to its full content height and won't intercept drags that are mostly
 * horizontal. Each touch first re-enables swiping on the attached content view, then the movement
 * totals decide interception.
 */
package com.enterprise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class HomeList extends ListView {
    private float lastX;
    private float lastY;
    /**
     * Summed absolute travel since the last ACTION_DOWN, so back-and-forth motion still counts.
     */
    private float totalDeltaX;
    private float totalDeltaY;
    /**
     * 主视图
     */
    ActionsContentView contentView;

    public HomeList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With no content view set, touches go straight to the list.
        if(contentView != null){
            contentView.setSwipeEnabled(true);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        //解决控件的横向与纵向滑动的手势冲突
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                totalDeltaX = 0;
                totalDeltaY = 0;
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = event.getX();
                float curY = event.getY();
                // For moves of (5,2) then (-4,1), the totals become 9 and 3, so the gesture counts
                // as horizontal.
                totalDeltaX += Math.abs(curX - lastX);
                totalDeltaY += Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;

                // Judge the action here
                if (totalDeltaX > totalDeltaY) {
                    return false; // Not handle here
                }
                break;
        }
        return super.onInterceptTouchEvent(event);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A very large AT_MOST height lets the list lay out every row and report their total
        // height inside a scrolling parent.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(536870911,
                MeasureSpec.AT_MOST));
    }

}
