/*
 * Shows a paged list of news items for one menu entry. Rows cached in the local database appear
 * first. Pages of pageSize items are then requested over the network by a LoadSortedInfoThread
 * that is given the handler. The handler, scroll listener and runnable classes all receive this
 * activity and reach its paging state (pageIndex, totalCount, finished, requestIdle) and views
 * through the accessors below, so that state is shared between this class and them. Retry and
 * pull-to-refresh restart paging through reload.
 */
package com.enterprise.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.enterprise.R;
import com.enterprise.bean.Info;
import com.enterprise.bean.Menu;
import com.enterprise.view.PullToRefreshListViewReplace;

import java.util.ArrayList;

import unnamed.CompanyNewsAdapter;
import unnamed.CompanyNewsCompleteRefreshRunnable;
import unnamed.CompanyNewsListHandler;
import unnamed.CompanyNewsLoadRunnable;
import unnamed.CompanyNewsScrollListener;
import unnamed.CompanyNewsUpdateRunnable;
import unnamed.EnterpriseDatabase;
import unnamed.HttpHelper;
import unnamed.LoadSortedInfoThread;

/**
 * 公司新闻列表
 *
 */
public class CompanyNewsListActivity extends BaseActivity {

	/**
	 * 服务器返回的信息总数，-1 表示尚未记录
	 */
	private int totalCount = -1;
	/**
	 * 滚动状态监听器
	 */
	private CompanyNewsScrollListener scrollListener;
	
	/**
	 * 列表占位视图
	 */
	private View placeholderView;
	
	/**
	 * 下拉刷新列表
	 */
	private PullToRefreshListViewReplace listView;
	
	/**
	 * 列表容器
	 */
	private LinearLayout listContainer;
	
	/**
	 * 加载状态视图
	 */
	private ProgressBar progressBar;
	
	/**
	 * 重新加载按钮
	 */
	private TextView retryButton;
	
	/**
	 * 加载一页内容的数量
	 */
	private final int pageSize = 10;
	/**
	 * 加载到第几页了
	 */
	private int pageIndex;
	/**
	 * 数据库操作对象
	 */
	private EnterpriseDatabase newsManager;
	
	/**
	 * 错误视图容器
	 */
	private ScrollView errorScroll;
	
	/**
	 * Menu entry read from the intent extra "menu". Its id selects both the cached rows and the
	 * network request, and its name becomes the title.
	 */
	private Menu menu;
	/**
	 * 对话框
	 */
	private AlertDialog dialog;
	
	/**
	 * 标题
	 */
	private TextView titleView;
	
	/**
	 * Built in initAdapter for the current menu id. It is both the list's adapter and its
	 * item-click listener.
	 */
	private CompanyNewsAdapter newsAdapter;
	
	/**
	 * 标识请求是否空闲
	 */
	private boolean requestIdle = true;
	
	/**
	 * 标识否已经加载完了全部列表项
	 */
	private boolean finished = false;
	
	/**
	 * 上次加载任务的启动时间戳，单位：毫秒
	 */
	private long lastLoadTime;
	
	/**
	 * 处理器
	 */
	private Handler handler = new CompanyNewsListHandler(this);
	
	/*
	 * 供处理器与监听器访问的方法
	 */
	public int setTotalCount(int total) {
		// Returns the value it stored, so a caller can assign and use it in one expression.
		totalCount = total;
		return total;
	}
	
	public static ProgressBar getProgressBar(CompanyNewsListActivity activity) {
		return activity.progressBar;
	}
	
	public static boolean setRequestIdle(CompanyNewsListActivity activity, boolean idle) {
		activity.requestIdle = idle;
		return idle;
	}
	
	public int getTotalCount() {
		return totalCount;
	}
	
	public static int addPageIndex(CompanyNewsListActivity activity, int count) {
		// Adds count to pageIndex and returns the new value. reload is the only place that sets it
		// back to 0.
		return activity.pageIndex += count;
	}
	
	public static boolean setFinished(CompanyNewsListActivity activity, boolean finished) {
		activity.finished = finished;
		return finished;
	}
	
	public static ScrollView getErrorScroll(CompanyNewsListActivity activity) {
		return activity.errorScroll;
	}
	
	public static TextView getRetryButton(CompanyNewsListActivity activity) {
		return activity.retryButton;
	}
	
	public static View getPlaceholderView(CompanyNewsListActivity activity) {
		return activity.placeholderView;
	}
	
	public CompanyNewsAdapter getNewsAdapter() {
		return newsAdapter;
	}
	
	public static int getPageIndex(CompanyNewsListActivity activity) {
		return activity.pageIndex;
	}
	
	public static Menu getMenu(CompanyNewsListActivity activity) {
		return activity.menu;
	}
	
	public static EnterpriseDatabase getNewsManager(CompanyNewsListActivity activity) {
		return activity.newsManager;
	}
	
	/**
	 * These wrappers let outside classes call the private finishRefresh, showRetryView,
	 * requestNews and reload.
	 */
	public static void finishRefreshFor(CompanyNewsListActivity activity) {
		activity.finishRefresh();
	}
	
	public static void showRetryViewFor(CompanyNewsListActivity activity) {
		activity.showRetryView();
	}
	
	public static void requestNewsFor(CompanyNewsListActivity activity) {
		activity.requestNews();
	}
	
	public PullToRefreshListViewReplace getListView() {
		return listView;
	}
	
	public static void reloadFor(CompanyNewsListActivity activity) {
		activity.reload();
	}
	
	public boolean isFinished() {
		return finished;
	}
	
	public static boolean isRequestIdle(CompanyNewsListActivity activity) {
		return activity.requestIdle;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enterprise_company_news_list);
		// readMenuArgument must run first because initAdapter and initData both read menu.
		// findViews must run before bindListeners and initData use the views.
		readMenuArgument();
		findViews();
		initAdapter();
		bindListeners();
		initData();
		initCommonViews();
		// Runs last because it needs newsManager, which initData assigns.
		showNews();
	}
	
	/**
	 * 初始化适配器
	 */
	private void initAdapter() {
		newsAdapter = new CompanyNewsAdapter(this, menu.getId());
	}
	
	/**
	 * 读取从菜单而来的参数
	 */
	private void readMenuArgument() {
		Intent intent = getIntent();
		if (intent != null) {
			menu = intent.getParcelableExtra("menu");
		} else {
			Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
			this.finish();
		}
	}
	
	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		// One listener object serves as both the pull-to-refresh callback and the scroll listener.
		scrollListener = new CompanyNewsScrollListener(this, listView);
		titleView.setOnClickListener(this);
		listView.setOnItemClickListener(newsAdapter);
		listView.setRefreshListener(scrollListener);
		listView.setOnScrollListener(scrollListener);
		retryButton.setOnClickListener(this);
	}
	
	/**
	 * 显示数据
	 */
	private void initData() {
		titleView.setText(menu.getName());
		listView.setAdapterAndUpdateTime(newsAdapter);
		newsManager = EnterpriseDatabase.getInstance(this);
	}
	
	/**
	 * 查找控件
	 */
	private void findViews() {
		placeholderView = findViewById(R.id.view_placeholder);
		listView = (PullToRefreshListViewReplace) findViewById(R.id.llv_news);
		listContainer = (LinearLayout) findViewById(R.id.ll_list_container);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The list's header view is placed in the outer container at full width and wrap-content
		// height, so it sits outside the list itself.
		listContainer.addView(listView.getHeaderView(), params);
		titleView = (TextView) findViewById(R.id.tv_company_name);
		errorScroll = (ScrollView) findViewById(R.id.sv_load_fail);
		retryButton = (TextView) findViewById(R.id.tv_click_retry);
		// The error view starts hidden. Only showRetryView makes it visible.
		errorScroll.setVisibility(View.GONE);
		progressBar = (ProgressBar) findViewById(R.id.pb_list_loading);
	}
	
	/**
	 * 查询数据库中已存在的数据
	 */
	private void showNews() {
		// Cached rows for this menu are shown at once. The progress bar is visible only when the
		// cache is null or empty.
		ArrayList<Info> datas = newsManager.getInfos(menu.getId());
		newsAdapter.setInfos(datas);
		if (datas == null || datas.size() == 0) {
			progressBar.setVisibility(View.VISIBLE);
		} else {
			progressBar.setVisibility(View.GONE);
		}
		// When online, a fresh request runs even if cached rows exist. When offline, the refresh
		// header is closed and the retry view appears only if nothing was cached, so cached rows
		// stay on screen.
		if (HttpHelper.isNetworkAvailable(this)) {
			requestNews();
		} else {
			finishRefresh();
			progressBar.setVisibility(View.GONE);
			if (datas == null || datas.size() == 0) {
				showNetworkError();
				showRetryView();
			}
		}
	}
	
	/**
	 * 通过网络请求获取信息
	 */
	private void requestNews() {
		// The timestamp is taken before the network check, so finishRefresh can enforce its
		// one-second minimum even when no request starts.
		lastLoadTime = System.currentTimeMillis();
		if (!HttpHelper.isNetworkAvailable(this)) {
			listView.completeRefresh();
			return;
		}
		// requestIdle prevents overlapping loads. A call made while a load is running does
		// nothing. Within this class the flag only becomes true again through setRequestIdle.
		if (requestIdle) {
			requestIdle = false;
			// The thread gets the menu id, the current pageIndex and a page size of 10, plus the
			// handler to report to.
			new LoadSortedInfoThread(CompanyNewsListActivity.this, handler, menu.getId(), pageIndex , pageSize).start();
		}
	}
	
	/**
	 * 显示“点击屏幕，重新加载”
	 */
	private void showRetryView() {
		errorScroll.setVisibility(View.VISIBLE);
		retryButton.setText("点击屏幕，重新加载");
		retryButton.setClickable(true);
		placeholderView.setVisibility(View.GONE);
	}
	
	/**
	 * 完成刷新列表的动作（收起DragToRefresh等）
	 */
	private void finishRefresh() {
		long cur = System.currentTimeMillis();
		// Keeps the refresh indicator up for at least 1000 ms after lastLoadTime. For example, a
		// call 300 ms after the load started posts completion 700 ms later. At 1000 ms or more,
		// the indicator closes immediately.
		if (cur - lastLoadTime < 1000) {
			handler.postDelayed(new CompanyNewsCompleteRefreshRunnable(CompanyNewsListActivity.this), 1000 - (cur - lastLoadTime));
		} else {
			listView.completeRefresh();
		}
	}
	
	/**
	 * 重新加载数据
	 */
	private void reload() {
		// Paging is reset to page 0, an unknown total (-1) and not finished before any request, so
		// the next load starts from the first page.
		pageIndex = 0;
		totalCount = -1;
		finished = false;
		if (!HttpHelper.isNetworkAvailable(this)) {
			finishRefresh();
			showNetworkError();
		} else {
			requestNews();
			// CompanyNewsUpdateRunnable runs 10000 ms later on the handler. onDestroy removes it
			// if it is still pending.
			handler.postDelayed(new CompanyNewsUpdateRunnable(CompanyNewsListActivity.this), 10000);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Only request code 0x0301 is handled: it posts CompanyNewsLoadRunnable after 2000 ms.
		// Every other code is ignored.
		case 0x0301:
			handler.postDelayed(new CompanyNewsLoadRunnable(CompanyNewsListActivity.this), 2000);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		// Tapping the title scrolls the list back to the top.
		case R.id.tv_company_name:
			if (listView != null) {
				listView.setSelection(0);
			}
			break;
		case R.id.tv_click_retry:
			reload();
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears every pending runnable and message on the handler (delayed completion, update,
		// load) so none of them run after the activity is gone.
		handler.removeCallbacksAndMessages(null);
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = null;
		}
	}
	
}
