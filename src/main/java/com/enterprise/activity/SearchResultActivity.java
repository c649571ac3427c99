/*
 * Shows paged search results for the "searchkey" extra. Each key is saved to the recent-suggestion
 * provider. loadResults then starts a SearchInfoThread for the current pageIndex with ten results
 * per page, passing it the handler. SearchResultScrollListener serves both pull-to-refresh and
 * scrolling. Without a network, the empty message is shown and offlineMode is set, while a new
 * intent with a different key resets paging and clears the adapter before searching again.
 */
package com.enterprise.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.SearchRecentSuggestions;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.enterprise.EnterpriseApplacation;
import com.enterprise.R;
import com.enterprise.provider.SearchSuggestionProvider;
import com.enterprise.view.PullToRefreshListViewReplace;

import unnamed.HttpHelper;
import unnamed.InfoAdapter;
import unnamed.AppConfig;
import unnamed.SearchInfoThread;
import unnamed.SearchResultHandler;
import unnamed.SearchResultCompleteRefreshRunnable;
import unnamed.SearchResultScrollListener;

public class SearchResultActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * -1 until a count is stored through setTotalCount; onNewIntent resets it to -1 for a new key.
	 */
	private int totalCount = -1;
	private ScrollView scrollView;
	private View emptyView;
	private TextView emptyText;
	private ProgressBar loadingBar;
	private TextView titleView;
	private View backButton;
	private PullToRefreshListViewReplace pullRefreshList;
	private SearchResultScrollListener scrollListener;
	private AppConfig searchConfig;
	private EnterpriseApplacation app;
	private LinearLayout container;
	private InfoAdapter searchAdapter;
	private String searchKey;
	/**
	 * Cleared by loadResults as each page request starts; read through canLoadMore and set back
	 * through setCanLoadMore.
	 */
	private boolean canLoadMore = true;
	/**
	 * Set when a search could not run for lack of a network.
	 */
	private boolean offlineMode = false;
	/**
	 * Page to request next; starts at 0, returns to 0 for a new key and is advanced through
	 * addPageIndex.
	 */
	private int pageIndex;
	/**
	 * Start time of the latest request, measured against by finishRefresh.
	 */
	private long lastLoadTime;
	private final int pageSize = 10;
	private AlertDialog dialog;
	@SuppressLint("HandlerLeak")
	private Handler handler = new SearchResultHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_result);
		setSwipeBackEnabled(true);
		app = (EnterpriseApplacation) getApplication(); 
		// getStringExtra gives null when the extra is missing, and that value is passed on
		// unchanged to the adapter and the suggestions store.
		searchKey = getIntent().getStringExtra("searchkey");
		searchAdapter = new InfoAdapter(this);
		searchConfig = app.getAppConfig();
		searchAdapter.setImageLoader(imageLoader);
		searchAdapter.setKeyword(searchKey);
		// Each searched key is recorded as a recent query, so the search box can offer it as a
		// suggestion.
		SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this, 
				SearchSuggestionProvider.AUTHORITY,
				SearchSuggestionProvider.DATABASE_MODE_QUERIES);
		suggestions.saveRecentQuery(searchKey, null);
		// initViews must run before bindClicks and setupList, which use the views and the scroll
		// listener it creates.
		initEmptyState();
        initViews();
        bindClicks();
        setupList();
        initCommonViews();
		if (HttpHelper.isNetworkAvailable(this)) {
			// Online, the loading bar shows while the first page is requested.
			loadingBar.setVisibility(View.VISIBLE);
			loadResults();
		} else {
			// Offline, the empty message is shown in the scroll view straight away and offlineMode
			// is set.
			showNetworkError();
			showEmptyMessage();
			loadingBar.setVisibility(View.GONE);
			scrollView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.INVISIBLE);
			offlineMode = true;
		}
	}
	private void initEmptyState() {
		
	}
	private void initViews() {
		titleView = (TextView) findViewById(R.id.titlebar_title);
		titleView.setOnClickListener(this);
		scrollView = (ScrollView) findViewById(R.id.search_empty);
		emptyText = (TextView) findViewById(R.id.no_data_info);
		scrollView.setVisibility(View.GONE);
		emptyView = findViewById(R.id.no_data_content);
		pullRefreshList = (PullToRefreshListViewReplace) findViewById(R.id.search_list_view);
		container = (LinearLayout) findViewById(R.id.content_container); 
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		container.addView(pullRefreshList.getHeaderView(), params);
		backButton = findViewById(R.id.titlebar_back);
		loadingBar = (ProgressBar) findViewById(R.id.titlebar_loading);
		// Built with this activity and the list, then registered for both refresh and scroll
		// events.
		scrollListener = new SearchResultScrollListener(this, pullRefreshList);
	}
	private void bindClicks() {
        titleView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        pullRefreshList.setRefreshListener(scrollListener);
        pullRefreshList.setOnScrollListener(scrollListener);
    }
    private void setupList() {
        titleView.setText("搜索结果");
        pullRefreshList.setAdapterAndUpdateTime(searchAdapter);
        pullRefreshList.setOnItemClickListener(this);
        pullRefreshList.setRefreshListener(scrollListener);
        pullRefreshList.setOnScrollListener(scrollListener);
    }
    /**
     * Requests page pageIndex for searchKey. Without a network it only ends the refresh. Otherwise
     * canLoadMore is cleared before the thread starts, so the flag is already down while the
     * request runs.
     */
    private void loadResults() {
        lastLoadTime = System.currentTimeMillis();
        if (!HttpHelper.isNetworkAvailable(this)) {
            finishRefresh();
        } else {
            canLoadMore = false;
            new SearchInfoThread(this, handler, searchKey, pageIndex, pageSize).start();
        }
    }
    private void finishRefresh() {
        long now = System.currentTimeMillis();
        if (now - lastLoadTime < 1000) { // 让加载提示至少显示1秒
            // Example: a request answered after 250 ms keeps the indicator up for another 750 ms.
            long delay = 1000 - (now - lastLoadTime);
            handler.postDelayed(new SearchResultCompleteRefreshRunnable(this), delay);
        } else {
        	pullRefreshList.completeRefresh();
        }
    }
    
    private String formatMessage(String message, String keyword) {
		return message;
	}
	private void showEmptyMessage() {
        // Builds the no-result text around searchKey; formatMessage hands it back unchanged.
        String message = "没有搜索到符合“" + searchKey + "”的结果";
        emptyText.setText(formatMessage(message, searchKey));
    }
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.titlebar_title:
			// Title taps scroll to the first row; the back button finishes the screen.
			if (pullRefreshList != null) {
				pullRefreshList.setSelection(0);
			}
			break;
		case R.id.titlebar_back:
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Passes the adapter's whole result list with the tapped position as "index", plus
		// entryFlag "searchList" and menuId -1.
		Intent intent = new Intent(this, InfoDetailsActivity.class);
		intent.putParcelableArrayListExtra("list", searchAdapter.getInfos());
		intent.putExtra("index", position);
		intent.putExtra("entryFlag", "searchList");
		intent.putExtra("menuId", -1);
		startActivity(intent);
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		String searchKey = intent.getStringExtra("searchkey");
		// Returns early only when the new key is non-empty and equals the current one. An empty,
		// null or different key restarts the search from page 0.
		if (!TextUtils.isEmpty(searchKey) && this.searchKey != null&& this.searchKey.equals(searchKey)) {
			return;
		}
		this.searchKey = searchKey;
		searchAdapter.setKeyword(searchKey);
		new SearchRecentSuggestions(this, SearchSuggestionProvider.AUTHORITY, SearchSuggestionProvider.DATABASE_MODE_QUERIES).saveRecentQuery(searchKey, null);
		// Paging and the total restart, and old rows are cleared, before the first page of the new
		// key is requested.
		pageIndex = 0;
		totalCount = -1;
		searchAdapter.clearInfos();
		if (HttpHelper.isNetworkAvailable(this)) {
			loadingBar.setVisibility(View.VISIBLE);
			loadResults();
		} else {
			showEmptyMessage();
			loadingBar.setVisibility(View.GONE);
			scrollView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.INVISIBLE);
			offlineMode = true;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending messages and delayed refresh runnables so none reach the destroyed
		// activity.
		handler.removeCallbacksAndMessages(null);
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = null;
		}
	}
	/**
	 * Static accessors expose private fields and methods to code outside the class; each setter
	 * returns the value it stored.
	 */
	public static int setTotalCount(SearchResultActivity searchResultActivity, int totalCount) {
		searchResultActivity.totalCount = totalCount;
		return searchResultActivity.totalCount;
	}
	public static int getTotalCount(SearchResultActivity searchResultActivity) {
		return searchResultActivity.totalCount;
	}
	public static String getSearchKey(SearchResultActivity searchResultActivity) {
		return searchResultActivity.searchKey;
	}
	public static InfoAdapter getSearchAdapter(SearchResultActivity searchResultActivity) {
		return searchResultActivity.searchAdapter;
	}
	public static boolean isOfflineMode(SearchResultActivity searchResultActivity) {
		return searchResultActivity.offlineMode;
	}
	public static boolean setOfflineMode(SearchResultActivity searchResultActivity, boolean offlineMode) {
		searchResultActivity.offlineMode = offlineMode;
		return searchResultActivity.offlineMode;
	}
	public static ScrollView getScrollView(SearchResultActivity searchResultActivity) {
		return searchResultActivity.scrollView;
	}
	public static void loadResultsOf(SearchResultActivity searchResultActivity) {
		searchResultActivity.loadResults();
	}
	public static boolean canLoadMore(SearchResultActivity searchResultActivity) {
		return searchResultActivity.canLoadMore;
	}
	public static int getPageIndex(SearchResultActivity searchResultActivity) {
		return searchResultActivity.pageIndex;
	}
	public static ProgressBar getLoadingBar(SearchResultActivity searchResultActivity) {
		return searchResultActivity.loadingBar;
	}
	public static int setPageIndex(SearchResultActivity searchResultActivity, int pageIndex) {
		searchResultActivity.pageIndex = pageIndex;
		return searchResultActivity.pageIndex;
	}
	public static boolean setCanLoadMore(SearchResultActivity searchResultActivity, boolean canLoadMore) {
		searchResultActivity.canLoadMore = canLoadMore;
		return searchResultActivity.canLoadMore;
	}
	/**
	 * Returns the index after adding count; an index of 2 with count 1 gives 3.
	 */
	public static int addPageIndex(SearchResultActivity searchResultActivity, int count) {
		searchResultActivity.pageIndex += count;
		return searchResultActivity.pageIndex;
	}
	public static void finishRefreshOf(SearchResultActivity searchResultActivity) {
		searchResultActivity.finishRefresh();
	}
	public static PullToRefreshListViewReplace getPullRefreshList(SearchResultActivity searchResultActivity) {
		return searchResultActivity.pullRefreshList;
	}
	public static View getEmptyView(SearchResultActivity searchResultActivity) {
		return searchResultActivity.emptyView;
	}
	public static TextView getEmptyText(SearchResultActivity searchResultActivity) {
		return searchResultActivity.emptyText;
	}
	public static void showEmptyMessageOf(SearchResultActivity searchResultActivity) {
		searchResultActivity.showEmptyMessage();
		
	}
}
