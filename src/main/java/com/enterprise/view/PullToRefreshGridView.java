/*
 * Adds pull-to-refresh to a grid using a header inflated from a layout. The header's negative top
 * padding equals its measured height, and during a drag the header is revealed by one third of the
 * finger travel. onTouchEvent moves state between DONE, PULL, RELEASE and REFRESHING, and
 * updateHeader redraws the arrow, progress bar and title to match. Lifting the finger in RELEASE
 * enters REFRESHING and runs the registered Callback; the caller must then call completeRefresh to
 * return to DONE and collapse the header. Pull handling starts only after setRefreshListener, and
 * onScroll keeps firstVisibleItem current so that a pull counts only at the top.
 */
package com.enterprise.view;

import com.enterprise.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.DebugLog;
import unnamed.Callback;

public class PullToRefreshGridView extends GridView implements AbsListView.OnScrollListener {

	private LayoutInflater inflater;

	private LinearLayout headerView;

	private TextView titleView;
	private TextView lastUpdateView;
	private ImageView arrowView;

	// 头部控件测量后的宽高
	private int headerWidth;
	/**
	 * Measured once in initView; its negative is the collapsed top padding, and three times this
	 * value is the drag distance that arms a refresh.
	 */
	private int headerHeight;

	public Context context;

	// 用于保证startY的值在一个完整的touch事件中只被记录一次
	private boolean recording;

	// 回到下拉状态时需要播放箭头回转动画的标志位
	private boolean flipPending;

	// 下拉的HeaderView的状态
	private int state;

	// 记录第一个可见的item的值
	private int firstVisibleItem;

	/**
	 * Set by setRefreshListener; until then onTouchEvent skips all pull handling.
	 */
	private boolean hasListener;

    private Callback refreshListener;

	/**
	 * States held in state: DONE is collapsed, PULL follows the finger below the threshold,
	 * RELEASE is past it, and REFRESHING waits for completeRefresh.
	 */
	private static final int PULL = 1;

	private static final int RELEASE = 0;

	private static final int REFRESHING = 2;

	private static final int DONE = 3;

	// 此状态下不处理下拉
	private static final int BLOCKED = 4;

	/**
	 * flipUp turns the arrow 180 degrees when RELEASE is entered, and flipDown turns it back on a
	 * fall to PULL; setFillAfter keeps each end angle.
	 */
	private RotateAnimation flipUpAnimation, flipDownAnimation;

	private ProgressBar progressBar;

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);
	}

	private void initView(Context context) {
		inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(R.layout.listview_head,
				null);
		arrowView = (ImageView) headerView.findViewById(R.id.head_arrow);
		arrowView.setMinimumWidth(70);
		arrowView.setMinimumHeight(50);
		progressBar = (ProgressBar) headerView
				.findViewById(R.id.head_progressBar);
		titleView = (TextView) headerView.findViewById(R.id.head_tv_title);
		lastUpdateView = (TextView) headerView
				.findViewById(R.id.head_tv_lastupdate);
		// Inflated with a null parent, the header is measured by hand here so its height is known
		// before any layout pass.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();
		// 设置初始状态为完成状态的距离headerview底部距离
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();

		DebugLog.log("size", "width:" + headerWidth + " height:" + headerHeight);
		// The grid listens to its own scrolling so onScroll can keep firstVisibleItem current.
		setOnScrollListener(this);

		flipUpAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
		flipUpAnimation.setFillAfter(true);

		flipDownAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(200);
		flipDownAnimation.setFillAfter(true);

		state = DONE;
		hasListener = false;

	}

	/**
	 * Measures a view that has no parent. The width spec is derived from an unspecified parent
	 * spec. The height is EXACTLY for a positive layout height, otherwise UNSPECIFIED, so
	 * wrap-content gets its natural height.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * Redraws the header for the current state, so callers set state first. Only REFRESHING and
	 * DONE set padding here; onTouchEvent sets the PULL and RELEASE padding on every move.
	 */
	private void updateHeader() {

		switch (state) {
		case RELEASE:
			arrowView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			titleView.setVisibility(View.VISIBLE);
			lastUpdateView.setVisibility(View.VISIBLE);
			arrowView.clearAnimation();
			arrowView.startAnimation(flipUpAnimation);
			titleView.setText(getResources().getString(
					R.string.state_release_to_refresh));
			DebugLog.log("listview", "当前状态，松开刷新");
			break;
		case PULL:
			progressBar.setVisibility(View.GONE);
			titleView.setVisibility(View.VISIBLE);
			lastUpdateView.setVisibility(View.VISIBLE);
			arrowView.clearAnimation();
			arrowView.setVisibility(View.VISIBLE);
			// flipPending is set only when RELEASE is entered, so only a fall back from RELEASE
			// plays the reverse flip; it is cleared once used.
			if (flipPending) {
				flipPending = false;
				arrowView.clearAnimation();
				arrowView.startAnimation(flipDownAnimation);
				titleView.setText(getResources().getString(
						R.string.state_pull_to_refresh));
			} else {
				titleView.setText(getResources().getString(
						R.string.state_pull_to_refresh));

			}
			DebugLog.log("listview", "当前状态，下拉刷新");
			break;
		case REFRESHING:
			// Zero top padding shows the whole header while the callback runs.
			headerView.setPadding(0, 0, 0, 0);
			progressBar.setVisibility(View.VISIBLE);

			arrowView.clearAnimation();
			arrowView.setVisibility(View.GONE);
			titleView.setText(getResources().getString(
					R.string.state_refreshing));
			lastUpdateView.setVisibility(View.VISIBLE);
			DebugLog.log("listview", "当前状态,正在刷新...");
			break;
		case DONE:
			// Pushes the header up by its full height so it collapses.
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			progressBar.setVisibility(View.GONE);
			arrowView.clearAnimation();
			// 箭头控件设置为自己的箭头图案
			arrowView.setImageResource(R.drawable.icon);
			titleView.setText(getResources().getString(
					R.string.state_pull_to_refresh));
			lastUpdateView.setVisibility(View.VISIBLE);
			DebugLog.log("listview", "当前状态，done");
			break;
		default:
			break;

		}
	}

	// 通知进行刷新
	private void notifyRefresh() {
		if (refreshListener != null) {
			refreshListener.execute();
		}
	}

	public View getHeaderView() {
		return headerView;
	}

	/**
	 * Stamps the last-update text with the current local time in yyyy-MM-dd HH:mm form, then
	 * installs the adapter.
	 */
	public void setAdapterAndUpdateTime(BaseAdapter adapter) {
		String date = new SimpleDateFormat("yyyy-MM-dd HH:mm")
				.format(new Date());
		lastUpdateView.setText(getResources().getString(
				R.string.state_last_update_time)
				+ date);
		super.setAdapter(adapter);
	}

	public void setRefreshListener(Callback listener) {
		this.refreshListener = listener;
		// Enables pull handling even for a null listener; notifyRefresh then does nothing.
		hasListener = true;
	}

	/**
	 * Call after the refresh work ends; until then state stays REFRESHING, and both moves and
	 * releases leave it unchanged.
	 */
	public void completeRefresh() {
		state = DONE;
		String date = new SimpleDateFormat("yyyy-MM-dd HH:mm")
				.format(new Date());
		lastUpdateView.setText(getResources().getString(
				R.string.state_last_update_time)
				+ date);
		updateHeader();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
		// Only the first visible position is kept; a pull may start only while it is 0.
		this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	private int startY;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int moveY;
		if (hasListener) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:

				// startY is recorded once per gesture and only at the top; if the grid reaches the
				// top later, ACTION_MOVE records it instead.
				if (firstVisibleItem == 0) {
					if (!recording) {
						recording = true;
						startY = (int) event.getY();
						DebugLog.log("listview", "在down时候记录当前位置‘");
					}
				}
				break;

			case MotionEvent.ACTION_UP:
				// 在松开的时候几种状态都可能存在的
				if (state != REFRESHING && state != BLOCKED) {
					if (state == PULL) {
						state = DONE;
						updateHeader();
						DebugLog.log("listview", "由下拉刷新状态，到done状态");

					}
					if (state == RELEASE) {
						state = REFRESHING;
						updateHeader();
						// updateHeader runs first, so the header is already in its refreshing form
						// when the callback is invoked.
						notifyRefresh();
						DebugLog.log("listview", "由松开刷新状态，到done状态");
					}
				}
				// Reset so the next gesture records a fresh startY and starts with no pending
				// flip.
				recording = false;
				flipPending = false;
				break;
			case MotionEvent.ACTION_MOVE:
				moveY = (int) event.getY();

				// 如果在down时没有记录起始位置,那么就在移动的时候记录
				if (!recording & (firstVisibleItem == 0)) {
					DebugLog.log("listview", "在move时候记录下位置");
					recording = true;
					startY = moveY;
				}
				// 到这里,前提就是在list已经滚动到头部的时候才知道
					if (state != REFRESHING) {
						if (recording && state != BLOCKED) {
							if (state == RELEASE) {
								// Keeps the grid on its first item while the header is dragged.
								setSelection(0);
								// 说明移动的方向向上准备改成下拉的状态
								if (((moveY - startY) / 3 < headerHeight)
										&& (moveY - startY) > 0) {
									state = PULL;
									updateHeader();
									DebugLog.log("listview", "由松开刷新状态转变到下拉刷新状态");
								} else if ((moveY - startY) <= 0) {
									state = DONE;
									updateHeader();
									DebugLog.log("listview", "由松开刷新状态转变到done状态");
								}
							}
							// Example with headerHeight 60: a 180 px drag gives 180 / 3 = 60,
							// which reaches the threshold and switches to RELEASE; a drag of zero
							// or upward collapses to DONE.
							if (state == PULL) {
								setSelection(0);
								// 在move中证明达到了要刷新的地步
								if ((moveY - startY) / 3 >= headerHeight) {
									state = RELEASE;
									flipPending = true;
									updateHeader();
									DebugLog.log("listview", "由done或者下拉刷新状态转变到松开刷新");
								} else if ((moveY - startY) <= 0) {
									state = DONE;
									updateHeader();
									DebugLog.log("listview", "由DOne或者下拉刷新状态转变到done状态");
								}

							}
							// done状态下如果向下移动,则转为下拉刷新状态
							if (state == DONE) {
								// Any downward travel from the recorded start leaves DONE, which
								// is how a fresh pull begins.
								if ((moveY - startY) > 0) {
									state = PULL;
									updateHeader();
								}
							}
							// The header follows one third of the finger travel: with headerHeight
							// 60 and a 90 px drag, padding is -60 + 30 = -30, so half the header
							// shows.
							if (state == PULL) {
								headerView.setPadding(0, (-1 * headerHeight)
										+ ((moveY - startY) / 3), 0, 0);
							}
							// Past the threshold the padding turns positive: a 240 px drag gives
							// 80 - 60 = 20 px of space above the header.
							if (state == RELEASE) {
								headerView.setPadding(0, (moveY - startY) / 3
										- headerHeight, 0, 0);

							}

							break;
						}
					}
				}

			}

		// The grid's own scrolling still receives every event, including those used for the pull.
		return super.onTouchEvent(event);
	}
}
