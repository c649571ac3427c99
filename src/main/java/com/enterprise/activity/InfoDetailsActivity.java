/*
 * Shows a pageable list of info items, lets the user favorite or share the current one, and
 * reports click statistics when the screen is destroyed. onCreate reads the list, start index and
 * source flag from the intent extras, then builds one zero click counter per item and hands the
 * list to an InfoPagerAdapter on the pager. Page callbacks keep index, the favorite icon and the
 * counters in step, and onLoadMore starts a background load whose results come back through the
 * handler. clickCounts is kept parallel to infos by position, and onDestroy relies on that pairing
 * when it copies counts into items and adverts.
 */
package com.enterprise.activity;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.enterprise.R;
import com.enterprise.bean.Advert;
import com.enterprise.bean.Info;
import com.enterprise.view.MyViewPager;

import java.util.ArrayList;

import unnamed.InfoDetailsHandler;
import unnamed.InfoPagerAdapter;
import unnamed.EnterpriseDatabase;
import unnamed.OnInfoPagerBrowseCallback;
import unnamed.OnReadAndSetInfoListener;
import unnamed.OnLoadMoreListener;
import unnamed.LoadSortedInfoThread;
import unnamed.UploadAdvertThread;
import unnamed.ReportThread;
import unnamed.HttpHelper;
import unnamed.StatJsonBuilder;
import unnamed.ShareUtil;

/**
 * 详细信息界面
 *
 */
public class InfoDetailsActivity extends BaseActivity implements ViewPager.OnPageChangeListener, OnInfoPagerBrowseCallback
        , OnReadAndSetInfoListener, OnLoadMoreListener {
    private ImageView backButton;
    private ImageView favoriteButton;
    private ImageView shareButton;
    private TextView titleView;
    /**
     * 信息列表
     */
    private ArrayList<Info> infos;
    /**
     * 栏目标题
     */
    private String title;
    private MyViewPager viewPager;
    /**
     * 当前指示
     */
    private int index = -1;
    /**
     * 是否喜欢
     */
    private boolean favorite;
    private EnterpriseDatabase favoriteStore;
    /**
     * 进入来源标识
     */
    private String entryFlag;
    /**
     * 哪个菜单点进来的，在进入下一级的时候方便继续加载信息
     */
    private int menuId = -1;
    /**
     * 信息点击量，和infos按角标相对应
     */
    private ArrayList<Integer> clickCounts;
    /**
     * 广告条目id
     */
    private ArrayList<Long> advertIds;
    /**
     * 适配器
     */
    private InfoPagerAdapter pagerAdapter;
    /**
     * 是否可以上拉加载更多
     */
    private boolean canLoadMore = true;
    /**
     * 收藏列表和广告列表进入时不加载更多
     */
    private boolean loadMoreEnabled = true;
    private AlertDialog dialog;
    private boolean hasMoreData = true;
    private Handler handler = new InfoDetailsHandler(this);

    private View searchButton;

    /**
     * Returns the live list, not a copy, so callers see and change the same items the pager shows.
     */
    public ArrayList getInfos() {
        return infos;
    }

    /**
     * 处理搜索意图
     *
     * @param intent
     */
    private void handleSearchIntent(Intent intent) {
        // Accepts both the platform search action and the plain "search" action; any other action,
        // or none, is ignored.
        if (intent.getAction() != null && (intent.getAction().equals(Intent.ACTION_SEARCH) || intent.getAction().equals("search"))) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            Intent search = new Intent(context, SearchResultActivity.class);
            // The query is forwarded under "searchkey", so the result screen must read that key.
            search.putExtra("searchkey", query);
            startActivity(search);
        }
    }

    /**
     * Returns the value just stored; onLoadMore clears this flag before starting a load, so
     * another load can start only after it is set back to true.
     */
    public boolean setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        return canLoadMore;
    }

    /**
     * Static accessors like this expose private fields to other classes that hold a reference to
     * the activity.
     */
    public static InfoPagerAdapter getPagerAdapter(InfoDetailsActivity infoDetailsActivity) {
        return infoDetailsActivity.pagerAdapter;
    }

    public static boolean setHasMoreData(InfoDetailsActivity infoDetailsActivity, boolean hasMoreData) {
        infoDetailsActivity.hasMoreData = hasMoreData;
        return hasMoreData;
    }

    public static ArrayList getClickCounts(InfoDetailsActivity infoDetailsActivity) {
        return infoDetailsActivity.clickCounts;
    }

    public static int getMenuId(InfoDetailsActivity infoDetailsActivity) {
        return infoDetailsActivity.menuId;
    }

    public static EnterpriseDatabase getFavoriteStore(InfoDetailsActivity infoDetailsActivity) {
        return infoDetailsActivity.favoriteStore;
    }

    /**
     * 设置所有监听器
     */
    private void bindListeners() {
        titleView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * 更新显示当前页
     */
    private void refreshCurrentItem() {
        // index stays -1 when the intent carried no extras, and then the pager is left on its
        // first page.
        if (index != -1) {
            viewPager.setCurrentItem(index);
        }
        // All three checks are needed: infos may be null when there were no extras, and index must
        // be inside 0..size-1 before get() is called.
        if (infos != null && infos.size() > index && index > -1) {
            favorite = favoriteStore.isFavorite(infos.get(index).getInfoId());
            if (favorite) {
                favoriteButton.setImageResource(R.drawable.detail_favorite_current);
            } else {
                favoriteButton.setImageResource(R.drawable.detail_favorite_blank);
            }
        }
    }

    /**
     * 初始化点击量和自动加载
     */
    private void initClickCounts() {
        // Favorite and advert lists are fixed sets, so paging past their end must never trigger a
        // load.
        if ("favoriteList".equals(entryFlag) || "advertList".equals(entryFlag)) {
            loadMoreEnabled = false;
        }
        if (infos != null && infos.size() > 0) {
            // Adds one zero per item, so clickCounts.get(i) matches infos.get(i); with 5 items it
            // becomes [0,0,0,0,0].
            for (int i = infos.size() - 1; i >= 0; i--) {
                clickCounts.add(0);
            }
        }
    }

    private void readIntentExtras() {
        Bundle bun = getIntent().getExtras();
        if (bun != null) {
            // getInt falls back to 0 for a missing key, so index and menuId become 0 here, not -1,
            // whenever a bundle is present.
            infos = bun.getParcelableArrayList("list");
            index = bun.getInt("index");
            title = bun.getString("title");
            entryFlag = bun.getString("entryFlag");
            menuId = bun.getInt("menuId");
            if ("advertList".equals(entryFlag)) {
                // Advert ids are read only for the advert list source; onDestroy pairs
                // advertIds.get(i) with clickCounts.get(i).
                long[] adIds = bun.getLongArray("adIds");
                for (long adId : adIds) {
                    advertIds.add(adId);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle incomingInstance) {
        super.onCreate(incomingInstance);
        setContentView(R.layout.activity_info);
        // Both lists must exist before readIntentExtras and initClickCounts, which append to them.
        advertIds = new ArrayList<Long>();
        clickCounts = new ArrayList<Integer>();
        favoriteStore = EnterpriseDatabase.getInstance(this);
        readIntentExtras();
        initClickCounts();
        // Views are looked up before setupPager and refreshCurrentItem, which use viewPager and
        // favoriteButton.
        findViews();
        setupPager();
        refreshCurrentItem();
        bindListeners();
        initCommonViews();
    }

    /**
     * 寻找view
     */
    private void findViews() {
        titleView = (TextView) findViewById(R.id.main_info_title);
        backButton = (ImageView) findViewById(R.id.title_layout_back);
        favoriteButton = (ImageView) findViewById(R.id.detail_favorite);
        shareButton = (ImageView) findViewById(R.id.detail_share);
        searchButton = findViewById(R.id.title_search_direct);
        viewPager = (MyViewPager) findViewById(R.id.pager);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin));
    }

    /**
     * 设置适配器，有相应点击
     */
    private void setupPager() {
        // The adapter gets this activity as its callback, which is how onPageBrowsed, onInfoRead
        // and onLoadMore get called.
        pagerAdapter = new InfoPagerAdapter(
                getSupportFragmentManager(), infos, title, menuId, viewPager, this);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The stored index is what the favorite and share buttons act on.
        index = position;
        if (infos != null && infos.size() > index) {
            long infoId = infos.get(index).getInfoId();
            favorite = favoriteStore.isFavorite(infoId);
            if (favorite) {
                favoriteButton.setImageResource(R.drawable.detail_favorite_current);
            } else {
                favoriteButton.setImageDrawable(getResources().getDrawable(R.drawable.detail_favorite_normal));
            }
        }
        // Swipe-back is enabled only on the first page, so on later pages a horizontal swipe turns
        // pages instead of leaving the screen.
        if (position == 0) {
            setSwipeBackEnabled(true);
        } else {
            setSwipeBackEnabled(false);
        }
    }

    @Override
    public void onPageBrowsed(int position) {
        // 选中自动加1
        if (clickCounts.size() > 0 && clickCounts.size() > position) {
            // The position check skips items that have no counter slot, such as ones added after
            // initClickCounts ran.
            clickCounts.set(position, clickCounts.get(position) + 1);
        }
        if (!HttpHelper.isNetworkAvailable(this)) {
            showNetworkError();
        }
    }

    @Override
    public void onInfoRead(Info info, int position) {
        // Copies the loaded data into the existing list entry in place, so the favorite, share and
        // report code later sees the full item.
        infos.get(position).copyFrom(info);
    }

    /**
     * 加载下一页信息
     */
    @Override
    public void onLoadMore() {
        // The adapter's current count is passed on as the load starting point, with a page size of
        // 10; with 20 pages loaded the next request starts from 20.
        int currentCount = pagerAdapter.getCount();
        if (loadMoreEnabled && canLoadMore && hasMoreData) {
            // Cleared before the thread starts, so repeated scroll callbacks cannot start a second
            // load while one is still running.
            canLoadMore = false;
            new LoadSortedInfoThread(this, handler, menuId, currentCount, 10).start();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_search_direct: {
                onSearchRequested();
                break;
            }
            case R.id.detail_favorite: {
                // Only the local flag and icon change here; the store is updated below only if
                // index points at a real item.
                favorite = !favorite;
                if (favorite) {
                    favoriteButton.setImageResource(R.drawable.detail_favorite_current);
                    Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
                } else {
                    favoriteButton.setImageDrawable(getResources().getDrawable(R.drawable.detail_favorite_normal));
                    Toast.makeText(this, "已取消收藏", Toast.LENGTH_SHORT).show();
                }
                if (infos != null && infos.size() > index && index > -1) {
                    Info info = infos.get(index);
                    info.setFavorited(favorite);
                    // The item carries the new favorited value, so the same save call covers both
                    // adding and removing a favorite.
                    favoriteStore.saveFavorite(info);
                }
                break;
            }
            case R.id.detail_share: {
                if (infos != null && infos.size() > index && index > -1) {
                    Info info = infos.get(index);
                    // The shared text is the title and page URL on separate lines, with the
                    // thumbnail attached.
                    ShareUtil.shareWithUmeng(this, info.getTitle() + "\n" + info.getPageUrl(),
                            info.getThumbnail());
                }
                break;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
        // Each item takes its counter from the same position before the statistics payload is
        // built; with no items nothing is reported.
        if (infos != null && infos.size() > 0) {
            for (int i = infos.size() - 1; i >= 0; i--) {
                infos.get(i).setClickCount(clickCounts.get(i));
            }
            String newsParams = StatJsonBuilder.buildNewsParams(this, infos);
            // The report is sent only when a network is available; if it is not, the counts are
            // dropped.
            if (HttpHelper.isNetworkAvailable(context)) {
                new ReportThread(newsParams).start();
            }
            if (advertIds.size() > 0) {
                ArrayList<Advert> adverts = new ArrayList<Advert>();
                // Builds one Advert per id, walking from the last id to the first, and gives each
                // the click count at the same position.
                for (int i = advertIds.size() - 1; i >= 0; i--) {
                    Advert advert = new Advert();
                    advert.setId(advertIds.get(i));
                    advert.setClickCount(clickCounts.get(i));
                    adverts.add(advert);
                }
                if (HttpHelper.isNetworkAvailable(context))
                    new UploadAdvertThread(this, adverts).start();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent instead of the one that
        // started the activity.
        setIntent(intent);
        handleSearchIntent(intent);
    }
}
