/*
 * A frame layout that decides, touch by touch, whether its children get each event or a
 * SlidTouchHandler with a GestureDetector takes it over. dispatchTouchEvent makes this choice from
 * the raw X of the latest ACTION_DOWN compared with edgeWidth, the handler's isAtStart state and
 * the locked flag. In the slide branches, an ACTION_UP that ends a horizontal scroll goes straight
 * to handleTouch. Other events go to the gesture detector, and pressed highlights are cleared from
 * the child tree. The first child is measured and placed at its measured size from the top-left
 * corner, and a size change calls restore on the handler.
 */
package com.enterprise.view;

import com.enterprise.R;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import unnamed.SlidTouchHandler;

public class MySlidView extends FrameLayout
{
	private static final String TAG = MySlidView.class.getSimpleName();
	private View contentView;
	private Context context;
	private SlidTouchHandler slideHandler;
	private GestureDetector gestureDetector;
	/**
	 * Raw screen X of the latest ACTION_DOWN; every later event of the same gesture is routed by
	 * this stored value.
	 */
	private int downRawX;
	/**
	 * Width in pixels of the touch zone, loaded from R.dimen.fliping_edge in initView.
	 */
	private int edgeWidth = 0;
	private int duration = 250;
	/**
	 * Extra pixels added to edgeWidth only in the closed-state test; at 0 both tests use the same
	 * zone.
	 */
	private int offset = 0; // px
	/**
	 * Static, so it turns slide handling on or off for every instance at once; when false, every
	 * touch takes the normal dispatch.
	 */
	public static boolean enabled = true;
	/**
	 * When true, touches skip the edge test and always pass through the slide handling first.
	 */
	private boolean locked = false;
	public MySlidView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public MySlidView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		initView(context);
	}
	
	public static int getDuration(MySlidView mySlidView) {
		return mySlidView.duration;
	}
	private void initView(Context context)
	{
		// Uses the view's own context, not the parameter; setActivity can later replace the stored
		// value that getHostContext returns.
		Context localContext = getContext();
		this.context = localContext;
		setClipChildren(false);
		setClipToPadding(false);
		this.edgeWidth = getResources().getDimensionPixelSize(R.dimen.fliping_edge);
		// One handler serves two paths: the gesture detector calls it as its listener, and
		// dispatchTouchEvent calls handleTouch on it directly.
		this.slideHandler = new SlidTouchHandler(this, new Scroller(localContext));
		this.gestureDetector = new GestureDetector(localContext, this.slideHandler);
		// With long-press off, a held finger that then moves still produces scroll callbacks.
		this.gestureDetector.setIsLongpressEnabled(false);
		LayoutInflater.from(localContext);
		// Children are added after the constructor runs, so this is null; onMeasure, onLayout and
		// onSizeChanged fetch child 0 again.
		this.contentView = getChildAt(0);
	}

	/**
	 * Depth-first search that clears the pressed state of the first pressed view it finds,
	 * checking the group before its children, in child order. It returns true and stops once one
	 * is cleared, and false if nothing was pressed.
	 */
	private static boolean clearPressedChild(ViewGroup viewGroup)
	{
		if (viewGroup.isPressed())
		{
			viewGroup.setPressed(false);
			return true;
		}
		int i;
		int childCount;
		childCount = viewGroup.getChildCount();
		for(i = 0;i<childCount;i++)
		{
			View child = viewGroup.getChildAt(i);
			if (child.isPressed())
			{
				child.setPressed(false);
				return true;
			}
			// Recurses into nested groups; a true result from any subtree ends the whole search.
			if ((!(child instanceof ViewGroup)) || (!clearPressedChild((ViewGroup)child)))
				continue;
			return true;
		}
		return false;
	}
	public static Context getHostContext(MySlidView view)
	{
		return view.context;
	}

	public void setActivity(Activity hostActivity) {
		this.context = hostActivity;
	}
	public boolean isClosed()
	{
		return !this.slideHandler.isAtStart();
	}

	public boolean isOpen()
	{
		return this.slideHandler.isAtStart();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent paramMotionEvent)
	{
		boolean returnValue = false;
		int action = paramMotionEvent.getAction();
		if (!this.enabled)
			returnValue = super.dispatchTouchEvent(paramMotionEvent);
		else
		{
			// Only ACTION_DOWN updates downRawX, so the zone picked at touch-down holds for the
			// rest of the gesture. Example: with edgeWidth 30, a down at rawX 20 while isOpen is
			// true takes the first branch.
			if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN)
			{
				this.downRawX = (int) paramMotionEvent.getRawX();
			}
			if (!locked) {
				// 如果在没有锁,再处于打开状态时候,只要downRawX<edgeWidth的状态
				// 那么就会给slideHandler处理事件,这中间包括了水平移动过程和关闭
				// 过程
				if ((this.downRawX < this.edgeWidth)&&this.isOpen()) {
					// 当前状态在水平移动过程中,并拦截了关闭的动作.水平移动操作才算完成
					if ((this.slideHandler.isHorizontalScroll())&&(action==MotionEvent.ACTION_UP)&&(this.downRawX < this.edgeWidth))
					{
						// The finishing ACTION_UP goes straight to the handler and skips the
						// gesture detector; the children never see it.
						this.slideHandler.handleTouch(paramMotionEvent);
					}
					// 如果以上条件不满足,只能这样拦截打开状态下试图滚动的可能
					else if (this.gestureDetector.onTouchEvent(paramMotionEvent)
							|| this.slideHandler.isHorizontalScroll())
					{
						// The detector consumed the event or a horizontal scroll is under way, so
						// the children lose their pressed state and get no event; returnValue
						// stays false.
						clearPressedChild(this);
					}
					
					else {
						// Not a slide gesture: the children receive the event normally and their
						// result is returned.
						returnValue = super.dispatchTouchEvent(paramMotionEvent);
					}
				}
				// 如果是在关闭的状态下,如果downx<(edgewidth+offset),也就是在edgwidth的宽度下恢复
				else if (this.isClosed() && this.downRawX < (edgeWidth+offset))
				{
					// 当前状态在水平移动过程中,关闭操作才算完成
					if ((this.slideHandler.isHorizontalScroll())&&(action==MotionEvent.ACTION_UP))
					{
						this.slideHandler.handleTouch(paramMotionEvent);
					}
					// 如果以上条件不满足,由手势检测拦截滚动
					else if (this.gestureDetector.onTouchEvent(paramMotionEvent)
							|| this.slideHandler.isHorizontalScroll())
					{
						clearPressedChild(this);
					}
					else {
						returnValue = super.dispatchTouchEvent(paramMotionEvent);
					}
				}
				else {
					// Touches starting outside the zone always reach the children normally.
					returnValue = super.dispatchTouchEvent(paramMotionEvent);
				}
			}
			// 如果在已经锁定的情况下,事件先交给slideHandler处理,如果无法处理.只能最终给
			// 子容器处理.
			else
			{
				
				if ((this.slideHandler.isHorizontalScroll())&&(action==MotionEvent.ACTION_UP))
				{
					this.slideHandler.handleTouch(paramMotionEvent);
				}
				// 如果以上条件不满足,由手势检测拦截滚动
				else if (this.gestureDetector.onTouchEvent(paramMotionEvent)
						|| this.slideHandler.isHorizontalScroll())
				{
					clearPressedChild(this);
				}
				else {
					returnValue = super.dispatchTouchEvent(paramMotionEvent);
				}
			}

		}
		return returnValue;
	}

	@Override
	protected void onLayout(boolean paramBoolean, int left, int top, int right, int bottom)
	{
		// Places child 0 at the top-left corner with its measured size, and needs at least one
		// child; super.onLayout is not called, so no other child is placed here.
		contentView = getChildAt(0);
		contentView.layout(0, 0, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
	}

	@Override
	protected void onMeasure(int paramInt1, int paramInt2)
	{
		int width = MeasureSpec.getSize(paramInt1);
		int height = MeasureSpec.getSize(paramInt2);

		contentView = getChildAt(0);
		// Child 0 is measured with this view's own specs; super.onMeasure then measures all
		// children and sets this view's size.
		contentView.measure(paramInt1, paramInt2);
		
		super.onMeasure(paramInt1, paramInt2);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		contentView = getChildAt(0);
		// Also true on the first layout, when oldw and oldh are 0, so restore runs then too.
		if ((w != oldw) || (h != oldh)) {
			this.slideHandler.restore();
			
		}
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

}
