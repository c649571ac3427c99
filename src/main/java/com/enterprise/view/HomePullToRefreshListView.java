/*
 * Adds a pull-down header to a ListView. The header is measured once, then hidden with a negative
 * top padding equal to its height. While the list's first position is visible, downward finger
 * travel from a recorded start y grows that padding and steps a state field through pull, release,
 * refreshing and done, with updateHeader swapping the arrow, spinner and text for each state.
 * Letting go past the threshold sets refreshing and runs refreshListener; completeRefresh must
 * then be called to hide the header again. onInterceptTouchEvent leaves mostly horizontal drags to
 * child views.
 */
package com.enterprise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elnodor.enterprise.app.R;

import unnamed.Callback;

/**
 * 可以下拉刷新的ListView
 *
 */
public class HomePullToRefreshListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * 滑动的坐标
     */
    private float lastX;
    private float lastY;
    /**
     * 滑动的偏移量
     */
    private float totalDeltaX;
    /**
     * totalDeltaX and totalDeltaY sum the absolute steps between lastX/lastY and each new MOVE,
     * are reset on ACTION_DOWN, and are used only by onInterceptTouchEvent.
     */
    private float totalDeltaY;

    /**
     * 主视图
     */
    ActionsContentView contentView;
    /**
     * Updated by onScroll. 0 means the header, which addHeaderView made list position 0, is at
     * least partly on screen.
     */
    private int firstVisibleItem;
    /**
     * Latest value from onScrollStateChanged. Pull only advances to release while this equals
     * SCROLL_STATE_TOUCH_SCROLL.
     */
    private int scrollState;
    /**
     * One of the STATE_ constants. As an unassigned int it starts at 0, STATE_PULL_TO_REFRESH, not
     * STATE_DONE, so the first finger release moves it to STATE_DONE.
     */
    private int state;
    /**
     * Set on entering release so that the next drop back to pull plays flipDownAnimation once;
     * also cleared whenever the finger lifts.
     */
    private boolean flipRequested;//是否翻转
    private RotateAnimation flipUpAnimation;//上翻
    private RotateAnimation flipDownAnimation;//下翻
    private int headerWidth;
    /**
     * The header layout's own top padding, restored while refreshing so the header shows at its
     * natural size.
     */
    private int headerPaddingTop;
    /**
     * Finger y where the current pull began; the pull distance is the current y minus this.
     */
    private int startY;
    /**
     * True from the start of a pull until ACTION_UP or ACTION_CANCEL.
     */
    private boolean isPulling;
    /**
     * execute() runs once each time a finger release moves the state to refreshing; null means no
     * callback.
     */
    public Callback refreshListener;//刷新接口

    // 头布局
    private ImageView arrowImage;
    private ProgressBar progressBar;
    private TextView statusText;//头上显示的文字
    private TextView hintText;//详细描述
    private LayoutInflater inflater;
    private LinearLayout headerLayout;
    /**
     * The header's measured natural height. A top padding of -headerHeight hides it, and a pull of
     * headerHeight + 20 px is the release threshold.
     */
    private int headerHeight;

    /**
     * The numeric values matter only because state starts at 0.
     */
    private static final int STATE_PULL_TO_REFRESH = 0;
    private static final int STATE_RELEASE_TO_REFRESH = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_DONE = 3;

    public HomePullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader(context);
    }

    public HomePullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader(context);
    }

    /**
     * 更新头布局
     */
    private void updateHeader() {
        // Pull and release only change widgets; refreshing and done also set the top padding,
        // while during a drag onTouchEvent sets it.
        switch (state) {
            case STATE_PULL_TO_REFRESH://下拉刷新
                progressBar.setVisibility(View.GONE);
                statusText.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.VISIBLE);
                // True only after the arrow flipped up on entering release, so dropping back below
                // the threshold rotates it down once.
                if (flipRequested) {
                    flipRequested = false;
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(flipDownAnimation);
                }
                statusText.setText(R.string.pull_to_refresh_pull_text);
                break;
            case STATE_RELEASE_TO_REFRESH://松手刷新
                arrowImage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                statusText.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                // onTouchEvent calls this only on the step from pull to release, so the flip plays
                // once per crossing.
                arrowImage.startAnimation(flipUpAnimation);
                statusText.setText(R.string.pull_to_refresh_release_text);
                break;
            case STATE_REFRESHING://正在刷新
                // Restores the original top padding so the whole header stays visible while the
                // refresh runs.
                headerLayout.setPadding(headerLayout.getPaddingLeft(), headerPaddingTop,
                        headerLayout.getPaddingRight(), headerLayout.getPaddingBottom());
                headerLayout.invalidate();
                progressBar.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.GONE);
                statusText.setText(R.string.pull_to_refresh_refreshing_text);
                break;
            case STATE_DONE://刷新完毕
                // A top padding of minus the full height pushes the header out of view.
                headerLayout.setPadding(headerLayout.getPaddingLeft(), headerHeight * -1,
                        headerLayout.getPaddingRight(), headerLayout.getPaddingBottom());
                headerLayout.invalidate();
                progressBar.setVisibility(View.GONE);
                arrowImage.clearAnimation();
                arrowImage.setImageResource(R.drawable.arrow_down);
                statusText.setText(R.string.pull_to_refresh_pull_text);
                hintText.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * 初始化头视图
     */
    private void initHeader(Context context) {
        // Both rotations pivot on the arrow's centre, run 100 ms and keep their final angle, so
        // the arrow stays up or down between changes.
        flipUpAnimation = new RotateAnimation(0, -180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setDuration(100);
        flipUpAnimation.setFillAfter(true);
        flipDownAnimation = new RotateAnimation(-180f, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(100);
        flipDownAnimation.setFillAfter(true);

        inflater = LayoutInflater.from(context);
        // Inflated with no parent, so it has no layout params until measureHeaderView supplies
        // defaults.
        headerLayout = (LinearLayout) inflater.inflate(R.layout.pull_to_refresh_header, null);

        arrowImage = (ImageView) headerLayout.findViewById(R.id.pull_to_refresh_image);
        arrowImage.setMinimumWidth(50);
        arrowImage.setMinimumHeight(50);
        progressBar = (ProgressBar) headerLayout.findViewById(R.id.pull_to_refresh_progress);
        statusText = (TextView) headerLayout.findViewById(R.id.pull_to_refresh_text);
        hintText = (TextView) headerLayout.findViewById(R.id.pull_to_refresh_updated_at);

        // Saved before the padding is overwritten below, so refreshing can restore it.
        headerPaddingTop = headerLayout.getPaddingTop();

        // Measured before being attached, so headerHeight is known for hiding the header and for
        // the pull threshold.
        measureHeaderView(headerLayout);
        headerHeight = headerLayout.getMeasuredHeight();
        headerWidth = headerLayout.getMeasuredWidth();

        headerLayout.setPadding(headerLayout.getPaddingLeft(), headerHeight * -1, headerLayout.getPaddingRight(), headerLayout.getPaddingBottom());
        headerLayout.invalidate();

        // As list position 0, the header is what the firstVisibleItem == 0 checks look for.
        addHeaderView(headerLayout);
        // The list listens to its own scroll events to keep firstVisibleItem and scrollState
        // current.
        setOnScrollListener(this);
    }

    /**
     * 测量头布局
     */
    private void measureHeaderView(View view) {
        // lp is null for the freshly inflated header, so a match-parent width and wrap-content
        // height are assumed.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // With a parent spec of 0, getChildMeasureSpec gives an unspecified width, so the header
        // takes its natural width.
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        int lpHeight = lp.height;
        int heightSpec;
        // Only a fixed positive height is enforced; wrap-content (-2) and match-parent (-1) fall
        // to UNSPECIFIED, giving the natural height.
        if (lpHeight > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
                    MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }
        view.measure(widthSpec, heightSpec);
    }

    /**
     * 触发刷新回调
     */
    private void triggerRefresh() {
        if (refreshListener != null) {
            refreshListener.execute();
        }
    }

    /**
     * 刷新完毕，恢复头布局
     */
    public void completeRefresh() {
        // Must follow every refresh: until then state stays refreshing, and onTouchEvent ignores
        // further pulls and releases.
        state = STATE_DONE;
        updateHeader();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Runs on every event, not just DOWN, passing true to setSwipeEnabled whenever contentView
        // is assigned.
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
                // A new gesture starts both the totals and the last position afresh.
                totalDeltaX = 0;
                totalDeltaY = 0;
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = event.getX();
                float curY = event.getY();
                // Absolute steps are summed, so back-and-forth motion still counts: moves of
                // (+5,+2) then (-4,+3) give an X total of 9 and a Y total of 5.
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
        // Vertically dominant moves and all other actions fall back to ListView's own
        // interception.
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A DOWN starts a pull only when the header position is visible; isPulling
                // prevents restarting one already under way.
                if (firstVisibleItem == 0 && !isPulling) {
                    startY = (int) event.getY();
                    isPulling = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Refreshing is left untouched; pull collapses to done, and release starts the
                // refresh.
                if (state != STATE_REFRESHING && state != STATE_DONE) {
                    if (state == STATE_PULL_TO_REFRESH) {
                        state = STATE_DONE;
                        updateHeader();
                    } else if (state == STATE_RELEASE_TO_REFRESH) {
                        // The header switches to its refreshing look before execute() runs, so a
                        // callback that calls completeRefresh at once ends in the done state.
                        state = STATE_REFRESHING;
                        updateHeader();
                        triggerRefresh();
                    }
                }
                isPulling = false;
                flipRequested = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int tempY = (int) event.getY();
                // A drag that started lower in the list begins its pull wherever the header first
                // becomes visible.
                if (!isPulling && firstVisibleItem == 0) {
                    isPulling = true;
                    startY = tempY;
                }
                if (state != STATE_REFRESHING && isPulling) {
                    if (state == STATE_RELEASE_TO_REFRESH) {
                        // With headerHeight 80 the threshold is 100: a distance of 60 drops back
                        // to pull, and 0 or less goes to done.
                        if ((tempY - startY) < (headerHeight + 20)
                                && (tempY - startY) > 0) {
                            state = STATE_PULL_TO_REFRESH;
                            updateHeader();
                        } else if ((tempY - startY) <= 0) {
                            state = STATE_DONE;
                            updateHeader();
                        }
                    } else if (state == STATE_PULL_TO_REFRESH) {
                        // Release is reached only at a distance of at least headerHeight + 20
                        // while the finger is dragging the list.
                        if ((tempY - startY) >= (headerHeight + 20)
                                && scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                            state = STATE_RELEASE_TO_REFRESH;
                            flipRequested = true;
                            updateHeader();
                        } else if ((tempY - startY) <= 0) {
                            state = STATE_DONE;
                            updateHeader();
                        }
                    } else if (state == STATE_DONE) {
                        // Any downward distance reopens the pull from done.
                        if ((tempY - startY) > 0) {
                            state = STATE_PULL_TO_REFRESH;
                            updateHeader();
                        }
                    }
                    if (state == STATE_PULL_TO_REFRESH) {
                        // A distance of 50 with headerHeight 80 gives padding -30, so 50 px of the
                        // header shows.
                        int topPadding = ((-1 * headerHeight) + (tempY - startY));
                        headerLayout.setPadding(headerLayout.getPaddingLeft(),
                                topPadding, headerLayout.getPaddingRight(),
                                headerLayout.getPaddingBottom());
                        headerLayout.invalidate();
                    }
                    if (state == STATE_RELEASE_TO_REFRESH) {
                        // Same formula as the pull case: at distance 150 the padding is 70,
                        // stretching the header past its natural height.
                        int topPadding = ((tempY - startY)) - headerHeight;
                        headerLayout.setPadding(headerLayout.getPaddingLeft(),
                                topPadding, headerLayout.getPaddingRight(),
                                headerLayout.getPaddingBottom());
                        headerLayout.invalidate();
                    }
                }
                break;
            default:
                break;
        }
        // The list still receives every event, so it keeps scrolling alongside the header changes.
        return super.onTouchEvent(event);
    }

}
