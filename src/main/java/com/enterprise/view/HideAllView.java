/*
 * Stacks three LinearLayout containers (content, back and bottom), fills each from a layout
 * resource named in XML attributes, and positions them by hand. The content layer's top is placed
 * at topOffset minus bottomHeight, which can lie above the view's own top. Every touch goes first
 * to a GestureDetector backed by HideAllTouchHandler; when the detector reports the event as
 * handled, children never receive it and a pressed child is reset. Measuring gives the content the
 * height below topOffset, the bottom strip bottomHeight and the back layer topOffset, and onLayout
 * then places them. Any size change calls hide() on the touch handler.
 */
package com.enterprise.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.elnodor.enterprise.app.R;

import unnamed.HideAllLayout;
import unnamed.HideAllTouchHandler;

/**
 * <p/>
 * 内容层布局直接滑动取消遮盖
 */
public class HideAllView extends ViewGroup {

    /**
     * getContentRect hands out this same instance rather than a copy, so callers share it and may
     * change it.
     */
    private Rect contentRect = new Rect();// 内容布局边界矩形
    private LinearLayout contentLayout;// 内容布局
    /**
     * Receives the hide_header_layout resource; it is measured topOffset tall but laid out over
     * the full view height.
     */
    private LinearLayout backLayout;// 内容布局（底部0距离）
    private LinearLayout bottomLayout;// 底部布局
    /* view */
    private GestureDetector gestureDetector;// 手势探测器
    /* utils */
    private HideAllTouchHandler gestureListener;// 手势监听
    /* info */
    private int bottomHeight = 0;// 底部高度
    /**
     * Read from a dimension resource at construction. It sets the back layer's measured height,
     * trims the content layer's measured height and shifts the content layer's top.
     */
    private int topOffset = 0;// 头部距顶部距离
    /**
     * Only read through getMaxOffset; this class never changes it from 200.
     */
    private int maxOffset = 200;// 最大滑动偏移量
    /**
     * Stays true within this class; when false, dispatchTouchEvent skips the gesture detector
     * entirely.
     */
    private boolean touchEnabled = true;// 是否可以进行手势操作

    /**
     * These static accessors return the live fields, not copies, to any code holding a HideAllView
     * reference.
     */
    public static Rect getContentRect(HideAllView hideAllView) {
        return hideAllView.contentRect;
    }

    public static LinearLayout getContentLayout(HideAllView hideAllView) {
        return hideAllView.contentLayout;
    }

    public static LinearLayout getBackLayout(HideAllView hideAllView) {
        return hideAllView.backLayout;
    }

    public static LinearLayout getBottomLayout(HideAllView hideAllView) {
        return hideAllView.bottomLayout;
    }

    public static int getMaxOffset(HideAllView hideAllView) {
        return hideAllView.maxOffset;
    }

    public HideAllView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Runs for both constructors, since the two-argument one chains here with defStyle 0.
        initView(context, attrs);
    }


    public HideAllView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * 初始化视图
     */
    private void initView(Context context, AttributeSet attributeSet) {
        // Clipping is off because onLayout can start the content layer above this view's top when
        // bottomHeight exceeds topOffset, and that part must still be drawn.
        this.setClipChildren(false);
        this.setClipToPadding(false);

        TypedArray a = getContext().obtainStyledAttributes(attributeSet,
                R.styleable.hideContentViewAttrs);
        int homeLayoutId = a.getResourceId(R.styleable.hideContentViewAttrs_hide_header_layout, 0);
        int contentLayoutId = a.getResourceId(R.styleable.hideContentViewAttrs_hide_content_layout, 0);
        int bottomLayoutId = a.getResourceId(R.styleable.hideContentViewAttrs_hide_footer_layout, 0);
        // hide_spacing falls back to the jphome_biggest_view_height dimension when the attribute
        // is absent.
        bottomHeight = a.getDimensionPixelSize(R.styleable.hideContentViewAttrs_hide_spacing,
                context.getResources().getDimensionPixelSize(
                        R.dimen.jphome_biggest_view_height));
        topOffset = context.getResources().getDimensionPixelSize(
                R.dimen.bottom_tools_layout_height);
        // Recycled after every value is copied out; the TypedArray must not be read past this
        // point.
        a.recycle();

        // 手势操作
        gestureListener = new HideAllTouchHandler(this, new Scroller(context));
        // The detector forwards parsed gestures to gestureListener, which was also given this view
        // and its own Scroller.
        gestureDetector = new GestureDetector(context, gestureListener);
        // With long press off, a finger held still is not reported as a long-press gesture.
        gestureDetector.setIsLongpressEnabled(false);

        // 内容布局
        contentLayout = new HideAllLayout(this, context);
        backLayout = new LinearLayout(context);
        // 底部布局
        bottomLayout = new LinearLayout(context);


        // A layout id of 0 means the attribute was missing, so that container stays empty. Each
        // inflate attaches the new views into its container.
        LayoutInflater viewLoader = LayoutInflater.from(context);
        // 内容布局
        if (contentLayoutId != 0)
            viewLoader.inflate(contentLayoutId, contentLayout, true);
        // 底部布局
        if (bottomLayoutId != 0)
            viewLoader.inflate(bottomLayoutId, bottomLayout, true);
        // 主页布局
        if (homeLayoutId != 0)
            viewLoader.inflate(homeLayoutId, backLayout, true);

        // Add order sets drawing order: content is drawn first, then back, then bottom on top.
        // onMeasure and onLayout find each child by identity, not by index.
        addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        addView(backLayout, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        addView(bottomLayout, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
    }


    /**
     * 清除控件状态
     */
    private static boolean clearPressedState(ViewGroup vg) {

        // Depth-first search that clears only the first pressed view it meets, this group
        // included, and returns whether it found one.
        if (vg.isPressed()) {
            vg.setPressed(false);
            return true;
        }
        int childCount = vg.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = vg.getChildAt(i);
            if (v.isPressed()) {
                v.setPressed(false);
                return true;
            } else if (v instanceof ViewGroup) {
                boolean result = clearPressedState((ViewGroup) v);
                if (result)
                    return true;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Stays false whenever the detector consumes the event or an IllegalArgumentException is
        // caught, so in those cases this view reports the event as not handled.
        boolean result = false;
        try {
            if (!touchEnabled) {
                result = super.dispatchTouchEvent(ev);
            } else if (gestureDetector.onTouchEvent(ev)) {
                // The event never reaches the children on this path, so a child pressed by an
                // earlier DOWN would stay highlighted; this resets it.
                clearPressedState(this);
            } else {
                result = super.dispatchTouchEvent(ev);
            }
        } catch (IllegalArgumentException e) {
            // The exception is printed and swallowed instead of propagating to the caller.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        // Positions are relative to this view: width is right - left and height is bottom - top.
        // With height 1000, topOffset 100 and bottomHeight 300, the bottom strip sits at
        // 700..1000, content spans -200..1000 and back spans 0..1000.
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            if (child == bottomLayout) {
                child.layout(0, bottom - top - child.getMeasuredHeight(), right - left,
                        bottom - top);
            } else if (child == contentLayout) {
                child.layout(0, topOffset - bottomHeight, right - left, bottom - top);
            } else if (child == backLayout) {
                child.layout(0, 0, right - left,
                        bottom - top);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every known child gets an exact height, whatever mode the parent's height spec had.
        int heightSpecMode = MeasureSpec.EXACTLY;

        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            if (child == contentLayout) {
                // With a 1000 px height spec and topOffset 100, content is measured 900 tall; its
                // width spec passes through unchanged.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                        MeasureSpec.getSize(heightMeasureSpec) - topOffset,
                        heightSpecMode));
            } else if (child == bottomLayout) {
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                        bottomHeight, heightSpecMode));
            } else if (child == backLayout) {
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                        topOffset, heightSpecMode));
            } else {
                child.measure(widthMeasureSpec, heightMeasureSpec);
            }
        }
        // The default ViewGroup measure sets this view's own size from the incoming specs; the
        // children's sizes do not affect it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 旋转改变大小，隐藏内容布局
        if (w != oldw || h != oldh) {
            // Also runs on the first sizing, when oldw and oldh are 0.
            gestureListener.hide();
        }
    }

}
