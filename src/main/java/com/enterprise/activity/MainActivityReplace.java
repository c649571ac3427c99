/*
 * Drives the home screen: a sliding sidebar of menus, a pull-to-refresh grid of the same menus,
 * and an optional advert pager header above the grid. Cached adverts and menu JSON from
 * EnterpriseDatabase are shown first. When online, LoadAdvertThread and LoadMenuThread then reload
 * them, each given the shared handler. The onCreate steps must run in order: managers and adapters
 * exist before views are bound to them, and data loads only after the adapters are attached. The
 * sidebar items open About, sharing, refresh, cache clearing and the guide pages.
 */
package com.enterprise.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.enterprise.EnterpriseApplacation;
import com.enterprise.R;
import com.enterprise.bean.Advert;
import com.enterprise.bean.Menu;
import com.enterprise.view.ActionsContentView;
import com.enterprise.view.MyAdPager;
import com.enterprise.view.PullToRefreshListViewReplace;
import com.enterprise.view.ViewPagerIndicator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.AdvertPagerAdapter;
import unnamed.Callback;
import unnamed.EnterpriseDatabase;
import unnamed.FetchInfoThread;
import unnamed.HttpHelper;
import unnamed.JsonParser;
import unnamed.LoadAdvertThread;
import unnamed.LoadAppThread;
import unnamed.LoadMenuThread;
import unnamed.MainActivityReplaceHandler;
import unnamed.MainActivityReplaceCompleteRefreshRunnable;
import unnamed.MainActivityReplaceNetworkCheckRunnable;
import unnamed.MainActivityReplaceRefreshRunnable;
import unnamed.MenuAdapter;
import unnamed.ReplaceExitClickListener;
import unnamed.ReplaceUpdateDownloadClickListener;
import unnamed.ShareUtil;
import unnamed.AppHelper;

public class MainActivityReplace extends BaseActivity implements ViewPager.OnPageChangeListener,AdapterView.OnItemClickListener , Callback{
	private ActionsContentView actionsView;
	private ListView listView;
	private TextView aboutView;
	private TextView shareView;
	private TextView refreshView;
	private TextView cacheView;
	private TextView guideView;
	private TextView backToTopView;
	private ImageView menuButton;
	private ImageView favoriteButton;
	private ProgressBar loadingBar;
	
	private View adHeaderView;
	private MyAdPager adPager;
	private TextView adTitle;
	private ViewPagerIndicator adIndicator;
	/**
	 * True while adHeaderView is attached as a list header; showAdHeader and hideAdHeader check
	 * it, so the header is added or removed at most once.
	 */
	private boolean hasAdHeader = false;
	/**
	 * Index into adverts of the advert on screen, kept in range by taking pager positions modulo a
	 * count.
	 */
	private int adIndex;
	
	private LinearLayout container;
	private PullToRefreshListViewReplace pullRefreshList;
    private MenuAdapter menuAdapter;
    private AdvertPagerAdapter adAdapter;
    private MenuAdapter menuGridAdapter;
    private EnterpriseDatabase cacheManager;
    private ArrayList<Menu> menus;
    private ArrayList<Advert> adverts;
    
    private AlertDialog updateDialog;
    
    /**
     * Set when the user taps the refresh item; read and changed through isManualRefresh and
     * setManualRefresh.
     */
    private boolean manualRefresh = false;
    /**
     * Start time of the latest load, measured against by finishRefresh.
     */
    private long lastLoadTime;
    /**
     * True from onResume until onStop.
     */
    public boolean isVisible ;

    /**
     * Given to every worker thread and used for all delayed runnables; onDestroy drops everything
     * still queued on it.
     */
    @SuppressLint("HandlerLeak") 
    private Handler handler = new MainActivityReplaceHandler(this);
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Managers come first because bindListeners uses adAdapter as the pager's touch listener
		// and setupAdapters attaches both menu adapters.
		initManagers();
	    initViews();
	    bindListeners();
	    setupAdapters();
	    initCommonViews();
	    // Cached data is shown at once; each loader also starts its own network thread when
	    // online.
	    loadData();
	    handler.sendEmptyMessageDelayed(500, 5000);
	    // The info and app threads start only with a network; offline the cached screen stays as
	    // it is.
	    if (HttpHelper.isNetworkAvailable(this)) {
			new FetchInfoThread(this,handler).start();
			new LoadAppThread(this,handler).start();
		}
	}
	 @Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it rather than the one that started
		// the activity.
		setIntent(intent);
		handleIntent(intent);
	}	
	 
    /**
     * Forwards a search to SearchResultActivity for either the platform ACTION_SEARCH or the plain
     * action "search". The query from SearchManager.QUERY becomes the "searchkey" extra that
     * SearchResultActivity reads. The null check comes first so equals is never called on a
     * missing action.
     */
    private void handleIntent(Intent intent) {
        if (intent.getAction() != null&&(intent.getAction()
        		.equals(Intent.ACTION_SEARCH) ||intent.getAction()
        		.equals("search"))) {
			String query = intent.getStringExtra(SearchManager.QUERY);
			Intent i = new Intent(this, SearchResultActivity.class);
			i.putExtra("searchkey", query);
			startActivity(i);
		}
    }
    
    private void initManagers() {
        cacheManager = EnterpriseDatabase.getInstance(this);
        menuAdapter = new MenuAdapter(this);
        menuGridAdapter = new MenuAdapter(this);
        menuAdapter.setImageLoader(imageLoader);
        menuGridAdapter.setImageLoader(imageLoader);
        adAdapter = new AdvertPagerAdapter(getSupportFragmentManager(), handler);
    }
    private void initViews() {
    	actionsView = (ActionsContentView) findViewById(R.id.actionsView);
    	listView = (ListView) findViewById(R.id.side_slip_lv);
        aboutView = (TextView) findViewById(R.id.tv_about);
        shareView = (TextView) findViewById(R.id.tv_share);
        refreshView = (TextView) findViewById(R.id.tv_refresh);
        cacheView = (TextView) findViewById(R.id.tv_cache);
        guideView = (TextView) findViewById(R.id.tv_guide);
        backToTopView = (TextView) findViewById(R.id.titlebar_title);
        menuButton = (ImageView) findViewById(R.id.menu_item_left);
        favoriteButton = (ImageView) findViewById(R.id.menu_item_favorite);
        loadingBar = (ProgressBar) findViewById(R.id.titlebar_loading);
        // Inflated without a parent so showAdHeader and hideAdHeader can add and remove it as a
        // list header.
        adHeaderView = LayoutInflater.from(this).inflate(R.layout.home_ad, null);
        adPager = (MyAdPager) adHeaderView.findViewById(R.id.home_ad_pager);
        adTitle = (TextView) adHeaderView.findViewById(R.id.home_ad_title);
        adIndicator = (ViewPagerIndicator) adHeaderView.findViewById(R.id.home_ad_indicator);
        pullRefreshList = (PullToRefreshListViewReplace) findViewById(R.id.refreshable_list_view);
        container = (LinearLayout) findViewById(R.id.content_container);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The list's header view is placed in the separate content container rather than inside
        // the list.
        container.addView(pullRefreshList.getHeaderView(), params);
    }
    private void bindListeners() {
        aboutView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        refreshView.setOnClickListener(this);
        cacheView.setOnClickListener(this);
        guideView.setOnClickListener(this);
        backToTopView.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        adPager.setOnTouchListener(adAdapter);
        adPager.setOnPageChangeListener(this);
        listView.setOnItemClickListener(this);
        pullRefreshList.setRefreshListener(this);
    }

	@Override
	public void onClick(View v) {
		// BaseActivity handles shared clicks first; the switch then covers this screen's own
		// views.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.menu_item_left:
			toggleActions();
			break;
		case R.id.menu_item_favorite:
			startActivity(new Intent(this,FavoriteActivity.class));
			break;
		case R.id.tv_about:
			toggleActions();
			startActivity(new Intent(MainActivityReplace.this,AboutActivity.class));
			break;
		case R.id.tv_share:
			if(HttpHelper.isNetworkAvailable(context)){
				EnterpriseApplacation application = (EnterpriseApplacation)this.getApplication();
				ShareUtil.shareText(this, application.getShareText());
			}else{
				showNetworkError();
			}
			break;
		case R.id.tv_refresh:
			if (HttpHelper.isNetworkAvailable(this)) {
				new FetchInfoThread(this,handler).start();
				new LoadAppThread(this,handler).start();
				// Marks the reload as started by the user; the flag is read back through
				// isManualRefresh.
				manualRefresh = true;
			}else{
				showNetworkError();
			}
			break;
		case R.id.tv_guide: {
			EnterpriseApplacation application = (EnterpriseApplacation)this.getApplication();
			// With no guide pages configured, a toast is shown instead of opening the guide.
			if (application.getAppConfig().getGuidePageCount() < 1) {
				Toast.makeText(MainActivityReplace.this, "未导入功能介绍页", Toast.LENGTH_SHORT).show();
			}else{
				Intent intent = new Intent(MainActivityReplace.this,UserGuidePageActivity.class);
				intent.putExtra("enter", "about");
				startActivity(intent);
			}
			break;
		}
		case R.id.tv_cache:
			// Clearing needs a confirmation. The positive button's ReplaceExitClickListener does
			// the work, and setCancelable(false) means back or outside taps cannot close the
			// dialog.
			if (HttpHelper.isNetworkAvailable(context)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("提示");
				builder.setIcon(android.R.drawable.ic_dialog_info);
				builder.setMessage("是否清除缓存？");
				builder.setNegativeButton("取消", null);
				builder.setPositiveButton("确定", new ReplaceExitClickListener(this));
				builder.setCancelable(false);
				builder.show();
			}else{
				showNetworkError();
			}
			break;
		case R.id.titlebar_title:
			// Tapping the title bar scrolls the grid back to its first row.
			pullRefreshList.setSelection(0);
			break;
		default:
			break;
		}
	}
    

    public void toggleActions() {
        if (actionsView.isActionsShown()) {
            actionsView.showContent();
        } else {
            actionsView.showActions();
        }
    }
    
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// The sidebar closes first, so the content is showing when the user returns.
		actionsView.showContent();
        // The null and size checks ignore taps before menus are loaded or at a position with no
        // menu.
        if (menus != null && menus.size() > position) {
            Menu menu = menus.get(position);
            Intent i = null;
            if (menu.isLast()) {
                i = new Intent(this, CompanyNewsListActivity.class);
            } else {
                i = new Intent(this, CategoryActivity.class);
            }
            // The chosen Menu itself travels as the "menu" extra to whichever screen isLast()
            // selects.
            i.putExtra("menu", menu);
            startActivity(i);
        }
	}
	private void loadData() {
        // Adverts load before menus; both read the cache before any network thread starts.
        loadAdverts();
        loadMenus();
    }
    private void setupAdapters() {
        actionsView.setSwipeEnabled(true);
        // The ad pager is given actionsView as its content view.
        adPager.setContentView(actionsView);
        listView.setAdapter(menuAdapter);
        adPager.setAdapter(adAdapter);
        // The grid starts without an ad header; showAdHeader later re-attaches this same adapter.
        pullRefreshList.setAdapterAndUpdateTime(menuGridAdapter);
    }
    /**
     * Empties the advert adapter and removes the header only if it is attached; a second call only
     * clears the adapter again.
     */
    private void hideAdHeader() {
        if (adAdapter != null) {
            adAdapter.clear();
        }
        if (hasAdHeader) {
            hasAdHeader = false;
            pullRefreshList.removeHeaderView(adHeaderView);
        }
    }
    private void showAdHeader() {
        if (!hasAdHeader) {
            sizeAdHeader();
            // The adapter is detached before addHeaderView and attached again after it, because
            // ListView on older platforms accepts header views only while no adapter is set.
            if (pullRefreshList.getAdapter() != null) {
                pullRefreshList.setAdapterAndUpdateTime(null);
            }
            pullRefreshList.addHeaderView(adHeaderView);
            pullRefreshList.setAdapterAndUpdateTime(menuGridAdapter);
            hasAdHeader = true;
        }
    }
    private void sizeAdHeader() {
        int imageWidth = AppHelper.getScreenWidth(this);
        // Height is half the screen width, a 2:1 banner; on a 1080-pixel-wide screen the header is
        // 1080 by 540.
        int imageHeight = imageWidth * 1 / 2;
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(imageWidth, imageHeight);
        adHeaderView.setLayoutParams(params);
    }
   /*刷新*/
    @Override
	public void execute() {
        // Pull-to-refresh callback, registered in bindListeners. Online, it records the start time
        // and reloads adverts and menus. Offline, it ends the refresh at once and shows the
        // network error. Either way, MainActivityReplaceRefreshRunnable is posted to run ten
        // seconds later.
        if (HttpHelper.isNetworkAvailable(this)) {
            lastLoadTime = System.currentTimeMillis();
            new LoadAdvertThread(this, handler).start();
            new LoadMenuThread(this, handler).start();
        } else {
        	pullRefreshList.completeRefresh();
            showNetworkError();
        }
        handler.postDelayed(new MainActivityReplaceRefreshRunnable(this), 10000);
	}
	/**
	 * Shows menus from the cached home JSON, then fetches fresh menus when online.
	 */
	private void loadMenus() {
        String menuData = cacheManager.getHomeJson();
        if (!TextUtils.isEmpty(menuData)) {
           ArrayList<Menu> parsedMenus = null;
            try {
            	parsedMenus = JsonParser.parseMenus(new JSONArray(menuData));
				// An empty parse result leaves nothing to show, so the loading bar stays up until
				// the network result arrives, with an error message when offline.
				if (parsedMenus == null || parsedMenus.size() == 0) {
				    loadingBar.setVisibility(View.VISIBLE);
				    if (!HttpHelper.isNetworkAvailable(this)) {
				        showNetworkError();
				    }
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
            applyMenus(parsedMenus); // 设置菜单显示
        }
        // The time is set even without a cache or network, so finishRefresh measures from this
        // call.
        lastLoadTime = System.currentTimeMillis();
        if (HttpHelper.isNetworkAvailable(context)) {
            new LoadMenuThread(this, handler).start();
        }
    }
    /**
     * The sidebar list and the grid share one list object, so positions in onItemClick index
     * straight into menus.
     */
    private void applyMenus(ArrayList<Menu> data) {
        menus = data;
        menuGridAdapter.setMenus(menus);
        menuAdapter.setMenus(menus);
    }
    private void loadAdverts() {
        ArrayList<Advert> data = cacheManager.getAdverts();
        if (data != null && data.size() > 0) {
            // Cached adverts set the indicator to the first dot before applyAdverts builds the
            // header.
            adIndicator.setCount(data.size());
            adIndicator.setCurrentItem(0);
            applyAdverts(data);
        } else if (!HttpHelper.isNetworkAvailable(this)) { // 无广告，且未联网
            showNetworkError();
        }
        // The network reload runs whether or not cached adverts were found.
        if (HttpHelper.isNetworkAvailable(context)) {
            new LoadAdvertThread(this, handler).start();
        }
    }
    /**
     * Installs adverts in the pager and shows or hides the header to match.
     */
    private void applyAdverts(ArrayList<Advert> data) {
        adverts = data;
        adAdapter.setAdverts(adverts);
        adIndicator.setCount(adverts.size());
        if (adverts != null && adverts.size() > 0) {
            showAdHeader();
            // While adIndex is still 0, the indicator is reset to the first dot.
            if (adIndex == 0) {
                adIndicator.setCurrentItem(adIndex);
            }
            // The pager position is reduced modulo the adapter's real count; with a real count of
            // 3, pager position 7 gives index 1.
            adIndex = adPager.getCurrentItem() % adAdapter.getRealCount();
            adTitle.setText(adverts.get(adIndex).getName());
        } else {
            // With no adverts, the header, title and indicator are all cleared.
            hideAdHeader();
            adTitle.setText("");
            adIndicator.setCount(0);
            adIndicator.setCurrentItem(0);
        }
    }
    /**
     * Offers an update from url. The positive button hands url to
     * ReplaceUpdateDownloadClickListener, and the negative one only closes. The dialog is kept in
     * updateDialog so onDestroy can dismiss it.
     */
    private void showUpdateDialog(String url) {
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setMessage("目前有新版本，是否立即更新？");
		builder.setPositiveButton("立即更新", new  ReplaceUpdateDownloadClickListener(this,url));
		builder.setNegativeButton("以后再说", null); // 不更新
		builder.setCancelable(false);
		updateDialog = builder.show();
	}
    private void finishRefresh() {
        long now = System.currentTimeMillis();
        if (now - lastLoadTime < 1000) { // 让加载提示至少显示1秒
            // Example: if the load started 300 ms ago, completeRefresh runs after another 700 ms;
            // after a full second it runs at once.
            long delay = 1000 - (now - lastLoadTime);
            handler.postDelayed(new MainActivityReplaceCompleteRefreshRunnable(this), delay);
        } else {
            pullRefreshList.completeRefresh();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	 super.onActivityResult(requestCode, resultCode, data);
    	 // Only this request code triggers anything. The network check is deferred two seconds
    	 // through the handler, so onDestroy's cleanup also cancels it.
    	 if (requestCode == 0x301) { 
    		handler.postDelayed(new MainActivityReplaceNetworkCheckRunnable(this), 2000);
    	 }
    }
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	        // Back first opens the sidebar; back with the sidebar already shown asks whether to
	        // exit.
	        if (!actionsView.isActionsShown()) {
	            actionsView.showActions();
	        } else {
	            AppHelper.showExitDialog(this);
	        }
	    }
	    // Returning true for back consumes the key, so the default finish never runs; other keys
	    // go to the superclass.
	    return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}
	
	@Override
	public void onPageSelected(int arg0) {
	    if (adverts != null && adverts.size() > 0) {
	        // Pager positions are wrapped into the advert list; position 5 with 2 adverts selects
	        // advert 1.
	        adIndex = arg0 % adverts.size();
	        adTitle.setText(adverts.get(adIndex).getName());
	    }
	    // The indicator moves only when it has dots.
	    if (adIndicator != null && adIndicator.getCount() != 0) {
	        adIndicator.setCurrentItem(adIndex);
	    }
	}
	@Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every pending message and runnable so none of them runs against this activity
        // after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        // A showing update dialog is dismissed so its window is not leaked.
        if (updateDialog != null) {
            if (updateDialog.isShowing()) {
                updateDialog.dismiss();
            }
            updateDialog = null;
        }
    }
	@Override
	protected void onPause() {
		super.onPause();
		// The value recorded here decides in onResume whether info is fetched again.
		appOnForeground = isAppOnForeground();
	}
    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true ;
        // When onPause recorded that the app was not in the foreground, info is fetched again on
        // return.
        if(!appOnForeground){
        	new FetchInfoThread(this, handler).start();
        }
    }
    @Override
    protected void onStop() {
    	super.onStop();
    	isVisible = false;
    }
	/**
	 * Static accessors give code outside the class access to private fields and methods. Each
	 * takes the activity as its first argument, and each setter returns the value just stored.
	 */
	public static ArrayList setAdverts(MainActivityReplace mainActivity, ArrayList arrayList) {
		mainActivity.adverts = arrayList;
		return arrayList;
	}
	public static boolean hasAdHeader(MainActivityReplace mainActivity) {
		return mainActivity.hasAdHeader;
	}
	public static boolean setManualRefresh(MainActivityReplace mainActivity, boolean manualRefresh) {
		mainActivity.manualRefresh = manualRefresh;
		return mainActivity.manualRefresh;
	}
	public static AdvertPagerAdapter getAdAdapter(MainActivityReplace mainActivity) {
		return mainActivity.adAdapter;
	}
	public static void applyAdvertsOf(MainActivityReplace mainActivity, ArrayList arrayList) {
		mainActivity.applyAdverts(arrayList);
	}
	public static void invokeUpdateDialog(MainActivityReplace mainActivity, String url) {
		mainActivity.showUpdateDialog(url);
	}
	public static void applyMenusOf(MainActivityReplace mainActivity, ArrayList arrayList) {
		mainActivity.applyMenus(arrayList);
	}
	public static MyAdPager getAdPager(MainActivityReplace mainActivity) {
		return mainActivity.adPager;
	}
	public static boolean isManualRefresh(MainActivityReplace mainActivity) {
		return mainActivity.manualRefresh;
	}
	public static ArrayList setMenus(MainActivityReplace mainActivity, ArrayList arrayList) {
		mainActivity.menus = arrayList;
		return arrayList;
	}
	public static ArrayList getAdverts(MainActivityReplace mainActivity) {
		return mainActivity.adverts;
	}
	public static ArrayList getMenus(MainActivityReplace mainActivity) {
		return mainActivity.menus;
	}
	public static EnterpriseDatabase getCacheManager(MainActivityReplace mainActivity) {
		return mainActivity.cacheManager;
	}
	public static ProgressBar getLoadingBar(MainActivityReplace mainActivity) {
		return mainActivity.loadingBar;
	}
	public static PullToRefreshListViewReplace getPullRefreshList(MainActivityReplace mainActivity) {
		return mainActivity.pullRefreshList;
	}
	public static void hideAdHeaderOf(MainActivityReplace mainActivity) {
		mainActivity.hideAdHeader();
		
	}
	public static void finishRefreshOf(MainActivityReplace mainActivityReplace) {
		mainActivityReplace.finishRefresh();
	}
}
