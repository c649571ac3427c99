/*
 * Tests how the app starts: the welcome screen loading the company and then choosing between the
 * guide and home, the guide's page indicator and last-page tap, and the home screen's side menu
 * and advert title, first from the server and then from cache with the network off. splash drives
 * one welcome screen through its delay and returns the intent it started, so a test can compare
 * where it leads before and after the first-enter flag is stored.
 */
package com.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.enterprise.activity.CategoryActivity;
import com.enterprise.activity.CompanyNewsListActivity;
import com.enterprise.activity.MainActivityReplace;
import com.enterprise.activity.UserGuidePageActivity;
import com.enterprise.activity.WelcomeActivity;
import com.enterprise.bean.Menu;
import com.enterprise.view.ViewPagerIndicator;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.PrefsHelper;

/** Launch, guide and home screen against the stand-in server. */
public class LaunchTest extends AppTestCase {

	/**
	 * Waits for the company to be loaded first; after the real sleep, advancing the looper by 3.5
	 * s fires the delayed start, and the welcome screen must then be finishing.
	 */
	private Intent splash() throws Exception {
		WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
		waitFor(() -> ((EnterpriseApplacation) welcome.getApplication()).getCompany() != null);
		Thread.sleep(1500); // the splash measures its time by the wall clock
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
		assertTrue(welcome.isFinishing());
		return nextStartedActivity();
	}

	@Test
	public void firstLaunchLeadsToTheGuideThenToHome() throws Exception {
		// With the first-enter flag not yet stored, the splash leads to the guide.
		assertEquals(UserGuidePageActivity.class.getName(), splash().getComponent().getClassName());
		assertEquals("示例科技有限公司", ((EnterpriseApplacation) app()).getCompany().getName());

		// Storing the flag as false makes a second splash open MainActivityReplace instead.
		new PrefsHelper(app()).putBoolean("app_first_enter_flag_key1", false);
		assertEquals(MainActivityReplace.class.getName(), splash().getComponent().getClassName());
	}

	@Test
	public void guideIndicatorFollowsAndLastPageTapOpensHome() throws Exception {
		// The "enter" extra set to "welcome" is the case the last-page tap is checked for.
		UserGuidePageActivity guide = Robolectric.buildActivity(UserGuidePageActivity.class,
				new Intent().putExtra("enter", "welcome")).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(0x7f060050);
		ViewPagerIndicator indicator = (ViewPagerIndicator) guide.findViewById(0x7f060051);
		// Five dots, matching the five guide pages in the config.
		assertEquals(5, indicator.getCount());
		pager.setCurrentItem(2);
		// currentItem is private and read by reflection; setCurrentItem(2) must already have moved
		// it, without idling.
		Field current = ViewPagerIndicator.class.getDeclaredField("currentItem");
		current.setAccessible(true);
		assertEquals(2, current.getInt(indicator));

		// Index 4 is the last of five pages; idling creates its view before tappable searches for
		// it.
		pager.setCurrentItem(4);
		shadowOf(Looper.getMainLooper()).idle();
		AppStart.tappable(pager).performClick();
		assertEquals(MainActivityReplace.class.getName(), nextStartedActivity().getComponent().getClassName());
		// Read with default true, so false here proves the tap wrote the flag.
		assertFalse(new PrefsHelper(app()).getBoolean("app_first_enter_flag_key1", true));
		assertTrue(guide.isFinishing());
	}

	@Test
	public void homeShowsServerMenusAndAdvertsAndCachesThem() throws Exception {
		MainActivityReplace home = Robolectric.setupActivity(MainActivityReplace.class);
		ListView side = (ListView) home.findViewById(R.id.side_slip_lv);
		TextView adTitle = (TextView) MainActivityReplace.getAdPager(home).getRootView().findViewById(R.id.home_ad_title);
		// The three side menus and the advert title come from separate requests, so the test waits
		// until both have arrived.
		waitFor(() -> side.getAdapter().getCount() == 3 && "年会精彩瞬间".equals(adTitle.getText().toString()));
		assertEquals("产品中心", ((Menu) side.getAdapter().getItem(1)).getName());

		// Position 0 opens the news list with that menu, id 1, as the "menu" extra; position 1
		// opens CategoryActivity.
		side.performItemClick(null, 0, 0);
		Intent news = nextStartedActivity();
		assertEquals(CompanyNewsListActivity.class.getName(), news.getComponent().getClassName());
		assertEquals(1, ((Menu) news.getParcelableExtra("menu")).getId());
		side.performItemClick(null, 1, 1);
		assertEquals(CategoryActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

		// With no active network, a new home screen must fill its side list from what the first
		// one stored.
		setNetworkOff();
		MainActivityReplace offline = Robolectric.setupActivity(MainActivityReplace.class);
		ListView cached = (ListView) offline.findViewById(R.id.side_slip_lv);
		assertEquals(3, cached.getAdapter().getCount());
		assertEquals("招聘信息", ((Menu) cached.getAdapter().getItem(2)).getName());
	}
}
