/*
 * A ViewPager that claims a touch gesture once its summed horizontal travel exceeds its summed
 * vertical travel; each down event resets the sums, each move adds to them, and otherwise
 * ViewPager's own interception decides.
 */
package com.enterprise.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/***
 * 说明：累计的水平移动距离大于垂直移动距离时由ViewPager拦截事件
 *
 */
public class MyViewPager extends ViewPager {  
    /**
     * Previous pointer coordinates, needed to measure the step of each move.
     */
    private float lastX;  
	private float totalDx;  
    private float lastY;  
	private float totalDy;  
	
    public MyViewPager(Context context, AttributeSet attrs) {  
    	super(context, attrs);
    }  
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {  
	 switch (ev.getAction()) {  
	     case MotionEvent.ACTION_DOWN:  
	         totalDy = 0;  
			 totalDx = 0;  
	         lastX = ev.getX();  
	         lastY = ev.getY();  
	         break;  
	     case MotionEvent.ACTION_MOVE: {  
	         float x = ev.getX();  
             float y = ev.getY();  
	         // Absolute steps are summed, so moving 5 right then 5 left counts as 10.
	         totalDx += Math.abs(x-lastX);  
	         totalDy += Math.abs(y-lastY);  
	  
	         lastX = x;  
	         lastY = y;  
  
	         // 如果移动的方向为水平则拦截事件传递不向下传送  
	         if (totalDx > totalDy) {  
	           return true;  
	         }
	         break;  
	     }  
	 }  
	 return super.onInterceptTouchEvent(ev);  // 其余情况按ViewPager默认处理
	}  
}
