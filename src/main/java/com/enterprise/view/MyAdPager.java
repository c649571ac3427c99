/*
 * A ViewPager that, once given an ActionsContentView, passes false to that view's setSwipeEnabled
 * on ACTION_DOWN and on every other non-ending action, and true on ACTION_UP or ACTION_CANCEL. It
 * does this in both dispatchTouchEvent and onInterceptTouchEvent, then lets ViewPager handle the
 * event normally.
 */
package com.enterprise.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyAdPager extends ViewPager {
    ActionsContentView contentView;

    public MyAdPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Optional; while it is null, the pager behaves as a plain ViewPager.
     */
    public void setContentView(ActionsContentView v){
        contentView = v;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                if(contentView!=null){
                    contentView.setSwipeEnabled(false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if(contentView!=null){
                    contentView.setSwipeEnabled(true);
                }
                break;
            default:
                // Every MOVE repeats the false call, so a value set elsewhere mid-gesture is
                // overwritten.
                if(contentView!=null){
                    contentView.setSwipeEnabled(false);
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Same toggling as dispatchTouchEvent; when both run for one event, the call repeats with
        // the same value.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                if(contentView!=null){
                    contentView.setSwipeEnabled(false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if(contentView!=null){
                    contentView.setSwipeEnabled(true);
                }
                break;
            default:
                if(contentView!=null){
                    contentView.setSwipeEnabled(false);
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
