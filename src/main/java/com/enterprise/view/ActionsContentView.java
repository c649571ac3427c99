/*
 * A two-layer side menu. An actions FrameLayout is added first, and a full-size content
 * FrameLayout is added after it, so the content draws on top. The content is moved by scrolling
 * it: while its horizontal scroll is non-zero the actions become visible, and a shadow strip is
 * drawn at its edge. Touches go through a GestureDetector whose listener is the
 * ActionsTouchHandler. The show methods and the saved state also drive that handler, whose open
 * state means the content covers the actions.
 */
package com.enterprise.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.enterprise.R;

import unnamed.ActionsTouchHandler;
import unnamed.SavedStateCreator;

/**
 * 侧滑菜单：底层为菜单(actions)，上层为内容(content)，内容层滑开后露出菜单
 */
public class ActionsContentView extends ViewGroup {
	private FrameLayout actionsLayout;
	private FrameLayout contentLayout;
	private ActionsTouchHandler touchHandler;
	private GestureDetector gestureDetector;
	private int layoutMode;// 0 right_offset, 1 actions_width
	private int spacing;
	private int inset;// 阴影宽度
	private Drawable shadow;
	/**
	 * This duration is passed to the touch handler by showActions and showContent.
	 */
	private int duration = 250;
	private boolean swipeEnabled = true;
	/**
	 * Child views set this through setChildTouched to keep swipe handling on for the current
	 * gesture while swipeEnabled is false. It is cleared at every ACTION_DOWN.
	 */
	private boolean childTouched;

	/**
	 * These static methods give read-only access to private fields that have no instance getters.
	 */
	public static FrameLayout getContentLayout(ActionsContentView view) {
		return view.contentLayout;
	}

	public static int getLayoutMode(ActionsContentView view) {
		return view.layoutMode;
	}

	public static int getSpacing(ActionsContentView view) {
		return view.spacing;
	}

	public static int getInset(ActionsContentView view) {
		return view.inset;
	}

	public static int getDuration(ActionsContentView view) {
		return view.duration;
	}

	public ActionsContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ActionsContentView);
		layoutMode = a.getInt(R.styleable.ActionsContentView_spacing_type, 0);
		// Defaults to 50dp in pixels, e.g. 150 px at density 3.
		spacing = a.getDimensionPixelSize(R.styleable.ActionsContentView_spacing,
				(int) (50 * getResources().getDisplayMetrics().density));
		int actionsId = a.getResourceId(R.styleable.ActionsContentView_actions_layout, 0);
		int contentId = a.getResourceId(R.styleable.ActionsContentView_content_layout, 0);
		shadow = a.getDrawable(R.styleable.ActionsContentView_shadow_drawable);
		// The shadow width is read only when a shadow drawable is set, so without one inset stays
		// 0.
		inset = shadow == null ? 0 : a.getDimensionPixelSize(R.styleable.ActionsContentView_shadow_width, 0);
		a.recycle();

		touchHandler = new ActionsTouchHandler(this, new Scroller(context));
		gestureDetector = new GestureDetector(context, touchHandler);
		gestureDetector.setIsLongpressEnabled(false);

		actionsLayout = new FrameLayout(context);
		actionsLayout.setVisibility(View.INVISIBLE);
		contentLayout = new FrameLayout(context) {
			@Override
			protected void onScrollChanged(int l, int t, int oldl, int oldt) {
				super.onScrollChanged(l, t, oldl, oldt);
				actionsLayout.setVisibility(l == 0 ? View.INVISIBLE : View.VISIBLE);
			}

			@Override
			protected void dispatchDraw(Canvas canvas) {
				super.dispatchDraw(canvas);
				if (shadow != null) {
					// The bounds run from -inset to 0, the strip just left of the content's own
					// x=0 edge. That strip only comes into view while the content is scrolled.
					shadow.setBounds(-inset, 0, 0, getHeight());
					shadow.draw(canvas);
				}
			}
		};
		LayoutInflater inflater = LayoutInflater.from(context);
		if (actionsId != 0)
			inflater.inflate(actionsId, actionsLayout, true);
		if (contentId != 0)
			inflater.inflate(contentId, contentLayout, true);
		addView(actionsLayout);
		addView(contentLayout);
	}

	public boolean isActionsShown() {
		// The handler's open state means the content covers the actions, so this returns its
		// negation. showActions and showContent likewise call close and open.
		return !touchHandler.isOpen();
	}

	public void showActions() {
		touchHandler.close(duration);
	}

	public void showContent() {
		touchHandler.open(duration);
	}

	public void setSwipeEnabled(boolean enabled) {
		swipeEnabled = enabled;
	}

	public void setChildTouched(boolean touched) {
		childTouched = touched;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		// Each new gesture clears the flag, so it only covers the gesture in which a child set it.
		if (action == MotionEvent.ACTION_DOWN)
			childTouched = false;
		// ACTION_DOWN always reaches the detector, even with swiping off, so it has a start point
		// if a child later sets childTouched.
		if (action == MotionEvent.ACTION_DOWN || swipeEnabled || childTouched) {
			// On release the touch handler gets the first chance, and if it consumes the event,
			// dispatch ends here.
			if (action == MotionEvent.ACTION_UP && touchHandler.handleTouch(ev))
				return true;
			if (gestureDetector.onTouchEvent(ev)) {
				// Once the detector claims the gesture, the children receive a copy of the event
				// as ACTION_CANCEL so they drop any pressed or tracking state.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.dispatchTouchEvent(cancel);
				cancel.recycle();
				return true;
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// The actions width is spacing in mode 1, or the view width minus spacing otherwise; inset
		// is then subtracted and the result is never below 0. E.g. width 1080, spacing 150 and
		// inset 10 give 920 in mode 0 and 140 in mode 1.
		int actionsWidth = Math.max(0, (layoutMode == 1 ? spacing : width - spacing) - inset);
		int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		actionsLayout.measure(MeasureSpec.makeMeasureSpec(actionsWidth, MeasureSpec.EXACTLY), heightSpec);
		contentLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		actionsLayout.layout(0, 0, actionsLayout.getMeasuredWidth(), b - t);
		contentLayout.layout(0, 0, r - l, b - t);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		touchHandler.restore();
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.actionsShown = isActionsShown();
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// The state must be the SavedState produced by onSaveInstanceState, or the cast fails.
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		// A duration of 0 puts the layers in place without animating.
		if (saved.actionsShown)
			touchHandler.close(0);
		else
			touchHandler.open(0);
	}

	/**
	 * ActionsContentView 保存的状态：菜单是否展开
	 */
	public static class SavedState extends View.BaseSavedState {
		/**
		 * Android looks up this public static CREATOR field to rebuild the state from a Parcel.
		 */
		public static final Parcelable.Creator CREATOR = new SavedStateCreator();
		boolean actionsShown;

		public SavedState(Parcelable superState) {
			super(superState);
		}

		public SavedState(Parcel in) {
			super(in);
			// Reads the one int that writeToParcel appends after the superclass data; both methods
			// must keep the same order.
			actionsShown = in.readInt() != 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(actionsShown ? 1 : 0);
		}
	}
}
