/*
 * Drives the home screen, which has a side actions panel with a menu list and a pull-to-refresh
 * list that can carry an advert pager as its header. onCreate wires views, adapters and listeners
 * in a fixed order, shows menus and adverts read from the local database cache, and starts
 * background threads to fetch fresh data. Each thread is handed the shared Handler. Code outside
 * the class reaches the private state only through the static accessor methods, such as
 * displayMenus, displayAdverts and finishRefresh. The menus and adverts lists are shared by both
 * menu adapters, the advert pager and the indicator, so they are replaced only through applyMenus
 * and renderAdverts.
 */
package com.enterprise.activity;

import android.app.AlertDialog;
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

import unnamed.MainActivityHandler;
import unnamed.MainExitClickListener;
import unnamed.UpdateDownloadClickListener;
import unnamed.MainNetworkCheckRunnable;
import unnamed.MainCompleteRefreshRunnable;
import unnamed.MainRefreshRunnable;
import unnamed.AdvertPagerAdapter;
import unnamed.MenuAdapter;
import unnamed.EnterpriseDatabase;
import unnamed.FetchInfoThread;
import unnamed.LoadAppThread;
import unnamed.LoadAdvertThread;
import unnamed.LoadMenuThread;
import unnamed.HttpHelper;
import unnamed.JsonParser;
import unnamed.ShareUtil;
import unnamed.AppHelper;
import unnamed.Callback;

/**
 * 主界面
 *
 */
public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, Callback {
    
    /**
     * Swipeable container that switches between the side actions panel and the main content;
     * toggleMenu and the back key flip it.
     */
    private ActionsContentView actionsView;
    
    private ListView listView;
    
    private TextView aboutView;
    
    private TextView shareView;
    
    private TextView refreshView;
    
    private TextView clearCacheView;
    
    private TextView guideView;
    
    private TextView scrollTopView;
    
    private ImageView menuToggleView;
    
    private ImageView favoriteView;
    
    private ProgressBar progressBar;
    
    /**
     * Main content list, fed by headerAdapter, which holds headerView as a list header only while
     * headerAdded is true.
     */
    private PullToRefreshListViewReplace pullRefresh;
    
    private AlertDialog dialog;
    
    /**
     * Database singleton holding the last known menu JSON and adverts, which are shown before any
     * network fetch returns.
     */
    private EnterpriseDatabase cache;
    
    /**
     * Start time in milliseconds of the latest menu load or pull refresh; completeRefreshDelayed
     * measures its one-second minimum from this value.
     */
    private long lastRefreshTime;
    
    /**
     * Null until renderAdverts or setAdverts assigns a list.
     */
    private ArrayList<Advert> adverts;
    
    private ArrayList<Menu> menus;
    
    /**
     * Feeds the side-panel ListView; it receives the same menus list as headerAdapter.
     */
    private MenuAdapter listAdapter;
    
    /**
     * Inflated advert header holding adPager, adTitle and indicator; it is sized to half the
     * screen width.
     */
    private View headerView;
    
    private AdvertPagerAdapter pagerAdapter;
    
    private MenuAdapter headerAdapter;
    
    private TextView adTitle;
    
    private LinearLayout container;
    
    private MyAdPager adPager;
    
    private ViewPagerIndicator indicator;
    
    /**
     * Index into adverts of the advert on screen, derived as the pager position modulo the advert
     * count.
     */
    private int currentAdIndex;
    
    /**
     * Guards addHeaderView and removeHeaderView so the header is attached at most once.
     */
    private boolean headerAdded;
    
    /**
     * True between onResume and onStop.
     */
    public boolean visible;
    
    /**
     * Set only by the side-panel refresh entry, and only after both fetch threads have started; it
     * is exposed through isManualRefresh and setManualRefresh.
     */
    private boolean manualRefresh = false;
    
    /**
     * Shared by every worker thread and delayed runnable started here; onDestroy clears all of its
     * pending work.
     */
    private Handler handler = new MainActivityHandler(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must come before loadMenus and loadAdverts, which read from the cache.
        cache = EnterpriseDatabase.getInstance(this);
        // Order matters: views must exist before adapters are created, bound and given listeners.
        initViews();
        initCommonViews();
        initAdapters();
        bindAdapters();
        bindListeners();
        // Each load shows cached data first and then starts its fetch thread whatever the network
        // state.
        loadMenus();
        loadAdverts();
        // Queues an empty message with what 500 for five seconds later; onDestroy drops it if the
        // activity is destroyed first.
        handler.sendEmptyMessageDelayed(500, 5000L);
        // The info and app fetches run only when online, unlike the menu and advert fetches
        // started above.
        if (HttpHelper.isNetworkAvailable(this)) {
            new FetchInfoThread(this, handler).start();
            new LoadAppThread(this, handler).start();
        }
    }
    
    /**
     * 初始化界面
     */
    private void initViews() {
        actionsView = (ActionsContentView) findViewById(R.id.actionsView);
        listView = (ListView) findViewById(R.id.side_slip_lv);
        aboutView = (TextView) findViewById(R.id.tv_about);
        shareView = (TextView) findViewById(R.id.tv_share);
        refreshView = (TextView) findViewById(R.id.tv_refresh);
        clearCacheView = (TextView) findViewById(R.id.tv_cache);
        guideView = (TextView) findViewById(R.id.tv_guide);
        scrollTopView = (TextView) findViewById(R.id.titlebar_title);
        menuToggleView = (ImageView) findViewById(R.id.menu_item_left);
        favoriteView = (ImageView) findViewById(R.id.menu_item_favorite);
        progressBar = (ProgressBar) findViewById(R.id.titlebar_loading);
        pullRefresh = (PullToRefreshListViewReplace) findViewById(R.id.refreshable_list_view);
        container = (LinearLayout) findViewById(R.id.content_container);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The pull-to-refresh header view goes into content_container at full width and wrap
        // height, not inside the list.
        container.addView(pullRefresh.getHeaderView(), params);
        headerView = LayoutInflater.from(this).inflate(R.layout.home_ad, null);
        adPager = (MyAdPager) headerView.findViewById(R.id.home_ad_pager);
        adTitle = (TextView) headerView.findViewById(R.id.home_ad_title);
        indicator = (ViewPagerIndicator) headerView.findViewById(R.id.home_ad_indicator);
        // Must follow the inflate because it sets headerView's layout params.
        updateAdHeaderSize();
        actionsView.setSwipeEnabled(true);
        adPager.setContentView(actionsView);
    }
    
    /**
     * 初始化Adapter
     */
    private void initAdapters() {
        listAdapter = new MenuAdapter(this);
        pagerAdapter = new AdvertPagerAdapter(getSupportFragmentManager(), handler);
        headerAdapter = new MenuAdapter(this);
        // imageLoader comes from the superclass, and both menu adapters share it.
        listAdapter.setImageLoader(imageLoader);
        headerAdapter.setImageLoader(imageLoader);
    }
    
    /**
     * 绑定Adapter
     */
    private void bindAdapters() {
        listView.setAdapter(listAdapter);
        adPager.setAdapter(pagerAdapter);
        pullRefresh.setAdapterAndUpdateTime(headerAdapter);
    }
    
    /**
     * 绑定Listener
     */
    private void bindListeners() {
        // The pager adapter doubles as the pager's touch listener.
        adPager.setOnTouchListener(pagerAdapter);
        aboutView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        refreshView.setOnClickListener(this);
        clearCacheView.setOnClickListener(this);
        guideView.setOnClickListener(this);
        menuToggleView.setOnClickListener(this);
        favoriteView.setOnClickListener(this);
        scrollTopView.setOnClickListener(this);
        // This activity, as a Callback, is the refresh listener; execute below handles each pull.
        pullRefresh.setRefreshListener(this);
        listView.setOnItemClickListener(this);
        adPager.setOnPageChangeListener(this);
    }
    
    /**
     * 完成刷新，距刷新开始不足一秒时延后到满一秒
     */
    private void completeRefreshDelayed() {
        long now = System.currentTimeMillis();
        // Example: a refresh started 300 ms ago posts the runnable with a 700 ms delay, so the
        // spinner shows for at least a second; one started 1500 ms ago completes at once.
        if (now - lastRefreshTime < 1000L) {
            handler.postDelayed(new MainCompleteRefreshRunnable(this), 1000L - (now - lastRefreshTime));
        } else {
            pullRefresh.completeRefresh();
        }
    }
    
    /**
     * 加载Adverts
     */
    private void loadAdverts() {
        ArrayList<Advert> list = cache.getAdverts();
        // Cached adverts are rendered with the indicator reset to the first item. With none
        // cached, the network error is shown only when offline.
        if (null != list && list.size() > 0) {
            indicator.setCount(list.size());
            indicator.setCurrentItem(0);
            renderAdverts(list);
        } else {
            if (!HttpHelper.isNetworkAvailable(this)) {
                showNetworkError();
            }
        }
        new LoadAdvertThread(this, handler).start(); // 获取新的滚动广告
    }
    
    /**
     * 加载菜单列表
     */
    private void loadMenus() {
        String menuData = cache.getHomeJson();
        // Empty or null JSON skips parsing and applyMenus entirely, so menus keeps its current
        // value.
        if (!TextUtils.isEmpty(menuData)) {
            ArrayList<Menu> list = null;
            try {
                JSONArray data = new JSONArray(menuData);
                list = JsonParser.parseMenus(data);
                // A parsed but empty list shows the title-bar progress bar, and also the network
                // error when offline.
                if (null == list || 0 == list.size()) { // 数据库读取的数据没有菜单列表
                    progressBar.setVisibility(View.VISIBLE);
                    if (!HttpHelper.isNetworkAvailable(this)) { // 网络未打开
                        showNetworkError();
                    }
                }
            } catch (JSONException e) {
                // After a parse error list stays null, so applyMenus below sets menus and both
                // adapters to null.
                e.printStackTrace();
            }
            applyMenus(list);
        }
        // Recorded even when nothing was cached, so completeRefreshDelayed measures from this
        // fetch.
        lastRefreshTime = System.currentTimeMillis();
        new LoadMenuThread(this, handler).start(); // 获取新的菜单数据
    }
    
    /**
     * 应用菜单数据
     */
    private void applyMenus(ArrayList<Menu> list) {
        // One list instance is held by both adapters and by menus, so a side-list position indexes
        // directly into menus in onItemClick.
        this.menus = list;
        headerAdapter.setMenus(menus);
        listAdapter.setMenus(menus);
    }
    
    /**
     * 触发刷新
     */
    @Override
    public void execute() {
        // When offline the pull spinner closes here at once; when online it is not closed in this
        // method.
        if (HttpHelper.isNetworkAvailable(this)) {
            lastRefreshTime = System.currentTimeMillis(); // 记录刷新开始时间
            new LoadAdvertThread(this, handler).start(); // 加载广告数据
            new LoadMenuThread(this, handler).start(); // 加载菜单数据
        } else {
            pullRefresh.completeRefresh();
            showNetworkError(); // 网络未打开的时候弹出提示
        }
        // Posted in both branches, ten seconds after every pull.
        handler.postDelayed(new MainRefreshRunnable(this), 10000L);
    }
    
    public void toggleMenu() {
        if (actionsView.isActionsShown()) {
            actionsView.showContent();
        } else {
           actionsView.showActions();
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 769 schedules a network-check runnable two seconds later.
            case 769:
                handler.postDelayed(new MainNetworkCheckRunnable(this), 2000L);
                break;
        }
    }
    
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_about: // 关于我们程序
                toggleMenu();
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.tv_share:
                // Sharing needs a network and takes its text from the application object.
                if (HttpHelper.isNetworkAvailable(context)) {
                    EnterpriseApplacation app = (EnterpriseApplacation) getApplication();
                    ShareUtil.shareText(this, app.getShareText());
                } else {
                    showNetworkError();
                }
                break;
            case R.id.tv_refresh: // 菜单刷新目录
                if (HttpHelper.isNetworkAvailable(this)) {
                    new FetchInfoThread(this, handler).start();
                    new LoadAppThread(this, handler).start();
                    manualRefresh = true;
                } else {
                    showNetworkError();
                }
                break;
            case R.id.tv_cache: // 清除本地缓存
                // Offline shows the error instead. Online shows a non-cancelable dialog where
                // confirming runs MainExitClickListener and cancelling does nothing.
                if (HttpHelper.isNetworkAvailable(context)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("提示");
                    builder.setIcon(android.R.drawable.ic_dialog_info);
                    builder.setMessage("是否清除缓存？");
                    builder.setNegativeButton("取消", null);
                    builder.setPositiveButton("确定", new MainExitClickListener(this));
                    builder.setCancelable(false);
                    builder.show();
                } else {
                    showNetworkError();
                }
                break;
            case R.id.tv_guide: // 查看新功能指引
                // A guide page count below one shows a toast instead of opening the guide.
                if (((EnterpriseApplacation) getApplication()).getAppConfig().getGuidePageCount() < 1) {
                    Toast.makeText(this, "未导入功能介绍页", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(this, UserGuidePageActivity.class);
                    intent.putExtra("enter", "about");    // 代表从关于菜单进入
                    startActivity(intent);
                }
                break;
            case R.id.menu_item_left: // 菜单切换按钮
                toggleMenu();
                break;
            case R.id.menu_item_favorite: // 收藏夹按钮
                startActivity(new Intent(this, FavoriteActivity.class));
                break;
            case R.id.titlebar_title: // 点击向上滚动
                // Tapping the title scrolls the content list to the top.
                pullRefresh.setSelection(0);
                break;
        }
    }
    
    /**
     * Static accessors from here on give outside code access to private state; each takes the
     * activity explicitly, and setters return the value stored.
     */
    public static boolean setManualRefresh(MainActivity activity, boolean manualRefresh) {
        activity.manualRefresh = manualRefresh;
        return manualRefresh;
    }
    
    public static boolean isManualRefresh(MainActivity activity) {
        return activity.manualRefresh;
    }
    
    public static Handler getHandler(MainActivity activity) {
        return activity.handler;
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null token removes every pending message and runnable, including the delayed message
        // 500 and the refresh and network-check runnables, so none run after destruction.
        handler.removeCallbacksAndMessages(null);
        if (null != dialog) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        actionsView.showContent();   
        // The bounds check skips clicks on positions past the current menus, for example when
        // menus is null or a shorter list has replaced it.
        if (null != menus && menus.size() > position) {
            Menu menu = menus.get(position);
            Intent intent;
            // Menus flagged last open the news list and others open a category screen; both
            // receive the Menu as the "menu" extra.
            if (menu.isLast()) {
                intent = new Intent(this, CompanyNewsListActivity.class);
            } else {
                intent = new Intent(this, CategoryActivity.class);            
            }
            intent.putExtra("menu", menu);
            startActivity(intent);
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press opens the actions panel; a back press while the panel is shown asks
        // whether to exit.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (!actionsView.isActionsShown()) {
                actionsView.showActions();
            } else {
                AppHelper.showExitDialog(this);
            }
        }
        // Returns true for back, so the default finish never runs; other keys go to super.
        return KeyEvent.KEYCODE_BACK == keyCode || super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current for later reads.
        setIntent(intent);
        handleSearchIntent(intent);
    }
    
    private void handleSearchIntent(Intent intent) {
        // Accepts both the platform search action and the custom "search" action, forwarding the
        // query extra as "searchkey"; a null action does nothing.
        if (null != intent.getAction() && (intent.getAction().equals(Intent.ACTION_SEARCH) || intent.getAction().equals("search"))) {
            String searchKey = intent.getStringExtra("query");
            Intent searchIntent = new Intent(this, SearchResultActivity.class);
            searchIntent.putExtra("searchkey", searchKey);
            startActivity(searchIntent);
        }
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    
    @Override
    public void onPageSelected(int position) {
        if (null != adverts && adverts.size() > 0) {
            // Pager positions can exceed the advert count, and the modulo maps them back; position
            // 7 with 3 adverts gives index 1.
            currentAdIndex = position % adverts.size();
            adTitle.setText(adverts.get(currentAdIndex).getName());
        }
        // The indicator updates even when adverts is empty, using the last index kept.
        if (null != indicator && 0 != indicator.getCount()) {
            indicator.setCurrentItem(currentAdIndex);
        }
    }
    
    public static void finishRefresh(MainActivity activity) {
        activity.completeRefreshDelayed();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Captures isAppOnForeground() at pause; onResume starts a FetchInfoThread only when that
        // value was false.
        appOnForeground = isAppOnForeground();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        visible = true;
        if (!appOnForeground) {
            new FetchInfoThread(this, handler).start();
        }
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        visible = false;
    }
    
    public static EnterpriseDatabase getCache(MainActivity activity) {
        return activity.cache;
    }
    
    public static ArrayList getMenus(MainActivity activity) {
        return activity.menus;
    }
    
    public static ArrayList setMenus(MainActivity activity, ArrayList m) {
        activity.menus = m;
        return activity.menus;
    }
    
    public static AdvertPagerAdapter getPagerAdapter(MainActivity activity) {
        return activity.pagerAdapter;
    }
    
    public static ProgressBar getProgressBar(MainActivity activity) {
        return activity.progressBar;
    }
    
    public static void displayMenus(MainActivity activity, ArrayList menus) {
        activity.applyMenus(menus);
    }
    
    public static void hideAdHeader(MainActivity activity) {
        activity.removeAdHeader();
    }
    
    public static MyAdPager getAdPager(MainActivity activity) {
        return activity.adPager;
    }
    
    public static ArrayList getAdverts(MainActivity activity) {
        return activity.adverts;
    }
    
    public static ArrayList setAdverts(MainActivity activity, ArrayList ads) {
        activity.adverts = ads;
        return activity.adverts;
    }
    
    public static void displayAdverts(MainActivity activity, ArrayList adverts) {
        activity.renderAdverts(adverts);
    }
    
    public static void promptUpdate(MainActivity activity, String downloadUrl) {
        activity.showUpdateDialog(downloadUrl);
    }
    
    public static boolean isHeaderAdded(MainActivity activity) {
        return activity.headerAdded;
    }
    
    public static PullToRefreshListViewReplace getPullRefresh(MainActivity activity) {
        return activity.pullRefresh;
    }
    
    private void showUpdateDialog(String downloadUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setMessage("目前有新版本，是否立即更新？");
        builder.setPositiveButton("立即更新", new UpdateDownloadClickListener(this, downloadUrl));
        builder.setNegativeButton("以后再说", null);
        builder.setCancelable(false);
        builder.show();
    }
    
    /**
     * 广告头部高度为屏幕宽度的一半
     */
    private void updateAdHeaderSize() {
        int width = AppHelper.getScreenWidth(this);
        // A width of 1080 px gives a 540 px header. AbsListView params are used because the view
        // becomes a list header.
        int height = width * 1 / 2;
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(width, height);
        headerView.setLayoutParams(params);
    }
    
    /**
     * 渲染Advert滚动图片
     */
    private void renderAdverts(ArrayList<Advert> list) {
        adverts = list;
        // The pager adapter receives the list before the indicator count is set from it.
        pagerAdapter.setAdverts(adverts);
        indicator.setCount(adverts.size());
        if (null != adverts && adverts.size() > 0) {
            addAdHeader();
            // The indicator is reset to the first item only while no other advert has been
            // selected.
            if (currentAdIndex == 0) {
                indicator.setCurrentItem(currentAdIndex);
            }
            // Recomputed from the pager's current page modulo the real advert count, so the title
            // matches the visible page after a reload; page 10 with 4 adverts gives index 2.
            currentAdIndex = adPager.getCurrentItem() % pagerAdapter.getRealCount();

            adTitle.setText(adverts.get(currentAdIndex).getName());
        } else {
            // An empty list removes the header and clears the title and the indicator.
            removeAdHeader();
            adTitle.setText("");
            indicator.setCount(0);
            indicator.setCurrentItem(0);
        }
    }
    
    /**
     * 添加滚动广告头部
     */
    private void addAdHeader() {
        if (!headerAdded) {
            updateAdHeaderSize();
            // The adapter is detached, the header added, and the same adapter reattached, so the
            // header is added while no adapter is set.
            if (pullRefresh.getAdapter() != null)
                pullRefresh.setAdapterAndUpdateTime(null);
            pullRefresh.addHeaderView(headerView);
            pullRefresh.setAdapterAndUpdateTime(headerAdapter);
            headerAdded = true;
        }
    }
    
    /**
     * 移除滚动广告头部
     */
    private void removeAdHeader() {
        // The pager adapter is cleared even when no header is attached. The flag is reset so that
        // the next addAdHeader attaches the header again.
        if (null != pagerAdapter) pagerAdapter.clear();
        if (headerAdded) {
            headerAdded = false;
            pullRefresh.removeHeaderView(headerView);
        }
    }
}
