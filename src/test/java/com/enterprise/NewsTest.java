/*
 * Exercises the content screens against the server's data: CategoryActivity listing child menus,
 * CompanyNewsListActivity paging and row binding, InfoDetailsActivity loading pages, toggling
 * favourites, reporting a click when closed and appending pages, a detail image link opening
 * ShowBigImageActivity, an advert tap from home, and FavoriteActivity's edit-mode delete. Helpers
 * build menus and intents the way the screens pass them, and page fetches one page through
 * LoadSortedInfoThread for tests that need Info objects like those the list screen holds. Each
 * wait goes through waitFor, which pumps the main looper between checks.
 */
package com.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.enterprise.activity.CategoryActivity;
import com.enterprise.activity.CompanyNewsListActivity;
import com.enterprise.activity.FavoriteActivity;
import com.enterprise.activity.InfoDetailsActivity;
import com.enterprise.activity.MainActivityReplace;
import com.enterprise.activity.ShowBigImageActivity;
import com.enterprise.bean.Info;
import com.enterprise.bean.Menu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import unnamed.EnterpriseDatabase;
import unnamed.LoadMenuThread;
import unnamed.LoadSortedInfoThread;

/** Category, news list, article pages, advert click, big image and favourites against the stand-in server. */
public class NewsTest extends AppTestCase {

	/**
	 * Builds the Menu passed as the "menu" parcelable extra, with last set to true.
	 */
	private static Menu menu(int id, String name) {
		Menu menu = new Menu();
		menu.setId(id);
		menu.setName(name);
		menu.setLast(true);
		return menu;
	}

	private static CompanyNewsListActivity newsList(int menuId) throws Exception {
		CompanyNewsListActivity list = Robolectric.buildActivity(CompanyNewsListActivity.class,
				new Intent().putExtra("menu", menu(menuId, "menu"))).setup().get();
		// Returns only once the list's first request has finished, so counts and error views can
		// be checked at once.
		waitFor(() -> CompanyNewsListActivity.isRequestIdle(list));
		return list;
	}

	/** The first page of a menu as the news list gets it. */
	@SuppressWarnings("unchecked")
	private static ArrayList<Info> page(int menuId, int offset) throws Exception {
		// The handler keeps msg.obj rather than the message, which is recycled after dispatch;
		// only the first object is read.
		ArrayList<Object> got = new ArrayList<Object>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				got.add(msg.obj);
			}
		};
		// Page size 10, as in the news list; offset is the index of the first item wanted.
		new LoadSortedInfoThread(Robolectric.buildActivity(Activity.class).get(), handler, menuId, offset, 10).start();
		waitFor(() -> !got.isEmpty());
		return (ArrayList<Info>) ((HashMap<String, Object>) got.get(0)).get("result");
	}

	@Test
	public void categoryListsTheChildMenusStoredFromHome() throws Exception {
		// Started only for the menus it stores; this handler does not override handleMessage, so
		// its messages are dropped.
		new LoadMenuThread(Robolectric.buildActivity(Activity.class).get(), new Handler(Looper.getMainLooper())).start();
		// getMenus(2) stays null until the children of menu 2 have been stored.
		waitFor(() -> EnterpriseDatabase.getInstance(app()).getMenus(2) != null);
		CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class,
				new Intent().putExtra("menu", menu(2, "产品中心"))).setup().get();
		ListView list = (ListView) category.findViewById(R.id.listView);
		assertEquals("产品介绍", ((Menu) list.getAdapter().getItem(0)).getName());
		assertEquals("解决方案", ((Menu) list.getAdapter().getItem(1)).getName());

		// Builds row 0 and clicks its container view; the first child menu, id 21, must be passed
		// on as the "menu" extra.
		list.getAdapter().getView(0, null, list).findViewById(R.id.menu_item_container).performClick();
		Intent intent = nextStartedActivity();
		assertEquals(CompanyNewsListActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(21, ((Menu) intent.getParcelableExtra("menu")).getId());
	}

	@Test
	public void newsListLoadsPagesUntilAllAreShown() throws Exception {
		CompanyNewsListActivity list = newsList(1);
		assertEquals(10, list.getNewsAdapter().getCount());
		assertFalse(list.isFinished());

		AbsListView view = list.getListView();
		// Selecting the last row and then sending SCROLL_STATE_IDLE to the list's own scroll
		// listener requests the next page; 10 of 12 are shown, so 2 more arrive and isFinished
		// turns true.
		view.setSelection(view.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(view).getOnScrollListener().onScrollStateChanged(view, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> list.getNewsAdapter().getCount() == 12);
		assertTrue(list.isFinished());

		// Position 11 is the last of the 12 rows and must be passed on as the "index" extra.
		list.getNewsAdapter().onItemClick(view, null, 11, 11);
		Intent detail = nextStartedActivity();
		assertEquals(InfoDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(11, detail.getIntExtra("index", -1));

		// Row 0 is built fresh and its thumbnail awaited; rebinding the same row to an Info with
		// no thumbnail and no summary must clear the old image and leave an empty summary.
		View row = list.getNewsAdapter().getView(0, null, view);
		ImageView icon = (ImageView) row.findViewById(R.id.icon);
		waitFor(() -> icon.getDrawable() != null);
		Info bare = new Info();
		bare.setTitle("no picture");
		list.getNewsAdapter().setInfos(new ArrayList<Info>(Arrays.asList(bare)));
		list.getNewsAdapter().getView(0, row, view);
		assertNull(icon.getDrawable());
		assertEquals("", ((TextView) row.findViewById(R.id.summary)).getText().toString());
	}

	@Test
	public void emptyMenuSaysSo() throws Exception {
		CompanyNewsListActivity list = newsList(3);
		// Menu 3 has no items, so the retry button shows the empty-column text and the error area
		// is visible.
		assertEquals("该栏目下暂时没有添加数据", CompanyNewsListActivity.getRetryButton(list).getText().toString());
		assertEquals(View.VISIBLE, CompanyNewsListActivity.getErrorScroll(list).getVisibility());
	}

	private static ActivityController<InfoDetailsActivity> details(ArrayList<Info> infos, int index) {
		// Extras as the news list passes them: the whole list, the index into it, the menu id and
		// the entry flag.
		Intent intent = new Intent().putParcelableArrayListExtra("list", infos).putExtra("index", index)
				.putExtra("menuId", 1).putExtra("entryFlag", "newsList");
		return Robolectric.buildActivity(InfoDetailsActivity.class, intent).setup();
	}

	private static WebView webView(Activity activity) {
		// Idles so the detail page and its WebView exist before the lookup.
		shadowOf(Looper.getMainLooper()).idle();
		return (WebView) activity.findViewById(R.id.news_content_wv);
	}

	@Test
	public void articlePagesLoadFavouriteAppendAndReport() throws Exception {
		ArrayList<Info> first = page(1, 0);
		ActivityController<InfoDetailsActivity> controller = details(first, 0);
		InfoDetailsActivity details = controller.get();
		// Page 0 loads the first info's page URL.
		assertEquals("http://127.0.0.1:18765/files/news.html", shadowOf(webView(details)).getLastLoadedUrl());

		// Two clicks toggle id 101 into the favourites and back out.
		details.findViewById(R.id.detail_favorite).performClick();
		assertTrue(EnterpriseDatabase.getInstance(app()).isFavorite(101));
		details.findViewById(R.id.detail_favorite).performClick();
		assertFalse(EnterpriseDatabase.getInstance(app()).isFavorite(101));

		// The count is read before closing so only a new report satisfies the wait; closing the
		// activity triggers it.
		int before = server.clickCount(101);
		controller.pause().stop().destroy();
		waitFor(() -> server.clickCount(101) > before);

		// Index 9 is the last of the first 10, so the pager must fetch the next page and reach 12
		// pages.
		InfoDetailsActivity last = details(first, 9).get();
		waitFor(() -> InfoDetailsActivity.getPagerAdapter(last).getCount() == 12);
	}

	@Test
	public void detailImageLinkOpensTheBigImageViewer() throws Exception {
		ArrayList<Info> gallery = page(21, 0);
		WebView web = webView(details(gallery, 0).get());
		// The second detail image; shouldOverrideUrlLoading must take it and open the viewer with
		// the whole image list at index 1.
		String pic2 = gallery.get(0).getDetailImages().get(1);
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, pic2));
		Intent intent = nextStartedActivity();
		assertEquals(ShowBigImageActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(gallery.get(0).getDetailImages(), intent.getStringArrayListExtra("image_picurls"));
		assertEquals(1, intent.getIntExtra("image_index", -1));

		ActivityController<ShowBigImageActivity> viewer = Robolectric.buildActivity(ShowBigImageActivity.class, intent).setup();
		// recreate destroys and rebuilds the viewer; after that, one tap on the image must flip
		// the header-on-tap state.
		viewer.recreate();
		ShowBigImageActivity big = viewer.get();
		boolean showHeader = ShowBigImageActivity.isShowHeaderOnTap(big);
		((ViewPager) big.findViewById(R.id.bigimage_pager)).findViewById(R.id.imageView).performClick();
		assertEquals(!showHeader, ShowBigImageActivity.isShowHeaderOnTap(big));
	}

	@Test
	public void tappingAnAdvertOpensTheAdvertsAsArticles() throws Exception {
		MainActivityReplace home = Robolectric.setupActivity(MainActivityReplace.class);
		View pager = MainActivityReplace.getAdPager(home);
		// The banner image exists only after the advert request has been answered.
		waitFor(() -> pager.findViewById(R.id.adbanner_img) != null);
		pager.findViewById(R.id.adbanner_img).performClick();
		Intent intent = nextStartedActivity();
		// Other screens can be started before the details one, so intents are popped until
		// InfoDetailsActivity comes up.
		while (!InfoDetailsActivity.class.getName().equals(intent.getComponent().getClassName()))
			intent = nextStartedActivity();
		// An advert opens details with the "advertList" flag, the advert ids in "adIds" and the
		// adverts' articles as the list, starting at index 0.
		assertEquals("advertList", intent.getStringExtra("entryFlag"));
		assertEquals(501, intent.getLongArrayExtra("adIds")[0]);
		ArrayList<Info> list = intent.getParcelableArrayListExtra("list");
		assertEquals(101, list.get(0).getInfoId());
		assertEquals(201, list.get(1).getInfoId());
		assertEquals(0, intent.getIntExtra("index", -1));
	}

	@Test
	public void favouritesListAndDeleteInEditMode() throws Exception {
		// Marks both items of menu 21's first page as favourites.
		for (Info info : page(21, 0)) {
			info.setFavorited(true);
			EnterpriseDatabase.getInstance(app()).saveFavorite(info);
		}
		FavoriteActivity favourites = Robolectric.setupActivity(FavoriteActivity.class);
		ListAdapter adapter = FavoriteActivity.getFavoriteAdapter(favourites);
		waitFor(() -> adapter.getCount() == 2);
		assertEquals(View.VISIBLE, favourites.findViewById(R.id.sv_favourite_empty).getVisibility());
		assertEquals(View.GONE, favourites.findViewById(R.id.view_placeholder).getVisibility());

		// Edit mode shows a delete mark on each row; tapping it must remove the item from the
		// adapter and from the database straight away.
		favourites.findViewById(R.id.bt_edit).performClick();
		ListView list = (ListView) favourites.findViewById(R.id.llv_favourite);
		View row = adapter.getView(0, null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.delete_mark).getVisibility());
		row.findViewById(R.id.delete_mark).performClick();
		assertEquals(1, adapter.getCount());
		assertEquals(1, EnterpriseDatabase.getInstance(app()).getFavorites().size());
	}
}
