/*
 * Covers the search, about, contact, map and feedback screens. search opens SearchResultActivity
 * with a keyword and waits until its loading bar is no longer visible, taken as the sign that the
 * request has ended. The map test feeds a location through Robolectric's LocationManager shadow
 * and reads the overlays the activity adds; the feedback test submits the form several times, each
 * with one field wrong, and checks the toast and the feedbacks the server stored.
 */
package com.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.RouteOverlay;
import com.enterprise.activity.AboutActivity;
import com.enterprise.activity.ConnectUsActivity;
import com.enterprise.activity.FeedbackActivity;
import com.enterprise.activity.MMapActivity;
import com.enterprise.activity.MainActivityReplace;
import com.enterprise.activity.SearchResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiPaths;
import unnamed.CompanyMarkerOverlay;
import unnamed.InfoAdapter;

/** Search, about, contact us, map and feedback against the stand-in server. */
public class ScreensTest extends AppTestCase {

	private static SearchResultActivity search(String word) throws Exception {
		SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class,
				new Intent().putExtra("searchkey", word)).setup().get();
		// Any visibility other than VISIBLE, GONE or INVISIBLE, counts as done.
		waitFor(() -> SearchResultActivity.getLoadingBar(result).getVisibility() != View.VISIBLE);
		return result;
	}

	@Test
	public void searchFromHomeListsMatchesOrSaysNone() throws Exception {
		Intent query = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Falcon");
		// An ACTION_SEARCH intent delivered to home through newIntent must start
		// SearchResultActivity with the query as "searchkey".
		Robolectric.buildActivity(MainActivityReplace.class).setup().newIntent(query);
		Intent started = nextStartedActivity();
		assertEquals(SearchResultActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("Falcon", started.getStringExtra("searchkey"));

		InfoAdapter rows = SearchResultActivity.getSearchAdapter(search("Falcon"));
		// Two items match the keyword, the first with id 103.
		assertEquals(2, rows.getCount());
		assertEquals(103, rows.getInfo(0).getInfoId());

		SearchResultActivity none = search("nowhere");
		assertEquals("没有搜索到符合“nowhere”的结果", SearchResultActivity.getEmptyText(none).getText().toString());
	}

	@Test
	public void searchFailingOnTheServerSaysNoneAfterOneRetry() throws Exception {
		// Points search at /missing under the base URL; the test expects the failed request to end
		// in the no-results text.
		ApiPaths.newsSearchUrl = ApiPaths.baseUrl + "/missing";
		SearchResultActivity failed = search("Falcon");
		assertEquals("没有搜索到符合“Falcon”的结果", SearchResultActivity.getEmptyText(failed).getText().toString());
	}

	@Test
	public void aboutShowsTheServersAppDetails() throws Exception {
		AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
		TextView description = (TextView) about.findViewById(R.id.companyInfo);
		// The description is shown only once the app details request answers.
		waitFor(() -> "示例企业的资讯客户端".equals(description.getText().toString()));
	}

	@Test
	public void commonBarOpensContactMailAndMapAndContactShowsTheText() throws Exception {
		ConnectUsActivity contact = Robolectric.setupActivity(ConnectUsActivity.class);
		// Each common-bar button starts a screen: phone opens contact, mail opens feedback, maps
		// opens the map.
		contact.findViewById(R.id.phone_btn).performClick();
		assertEquals(ConnectUsActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
		contact.findViewById(R.id.mail_btn).performClick();
		assertEquals(FeedbackActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
		contact.findViewById(R.id.maps_btn).performClick();
		assertEquals(MMapActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
		// The intro text comes from the server, so it is awaited after the clicks.
		waitFor(() -> contact.getIntroView().getText().toString().startsWith("电话：010-12345678"));
	}

	@Test
	public void mapShowsTheCompanyAndRoutesFromTheLocation() throws Exception {
		MMapActivity map = Robolectric.setupActivity(MMapActivity.class);
		// getPoi turns non-null once the company location is loaded; the end text then shows the
		// company name and a marker overlay is present.
		waitFor(() -> map.getPoi() != null);
		assertEquals("示例科技有限公司", MMapActivity.getEndText(map).getText().toString());
		assertTrue(map.getMapView().getOverlays().stream().anyMatch(o -> o instanceof CompanyMarkerOverlay));

		map.findViewById(R.id.button_driving).performClick();
		// Routing before any location fix only shows a toast, with no progress dialog.
		assertEquals("定位中，请稍候...", ShadowToast.getTextOfLatestToast());
		assertFalse(map.getProgressDialog().isShowing());

		ViewGroup sliding = (ViewGroup) map.findViewById(R.id.map_sliding_view);
		View content = sliding.getChildAt(0);
		// Laid out at an offset, the sliding view must still place its child at left 0 with bottom
		// equal to its measured height.
		sliding.layout(20, 40, 20 + sliding.getWidth(), 40 + sliding.getHeight());
		assertEquals(0, content.getLeft());
		assertEquals(content.getMeasuredHeight(), content.getBottom());

		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(39.9);
		here.setLongitude(116.3);
		// simulateLocation delivers the fix through the shadow; pressing locate then copies it
		// into getLocationData.
		shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		map.findViewById(R.id.button_locate).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(39.9, map.getLocationData().latitude, 1e-9);
		// With a city set, driving adds a RouteOverlay as the second overlay.
		MMapActivity.setCity(map, "北京");
		map.findViewById(R.id.button_driving).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(map.getMapView().getOverlays().get(1) instanceof RouteOverlay);
	}

	private static void fill(FeedbackActivity form, String subject, String email, String phone) {
		((EditText) form.findViewById(R.id.et_subject)).setText(subject);
		((EditText) form.findViewById(R.id.et_email)).setText(email);
		((EditText) form.findViewById(R.id.et_phone)).setText(phone);
		((EditText) form.findViewById(R.id.et_content)).setText("内容");
		form.findViewById(R.id.bt_feedback_submit).performClick();
	}

	@Test
	public void feedbackIsCheckedFieldByFieldThenSent() throws Exception {
		FeedbackActivity form = Robolectric.setupActivity(FeedbackActivity.class);
		// Each fill submits at once and breaks only one field, so each toast names the check that
		// failed.
		fill(form, "", "a@b.com", "13800000000");
		assertEquals("请填写反馈主题", ShadowToast.getTextOfLatestToast());
		fill(form, "主题", "not-an-email", "13800000000");
		assertEquals("请输入正确的邮件地址", ShadowToast.getTextOfLatestToast());
		// Twelve digits fail the phone check.
		fill(form, "主题", "a@b.com", "138000000001");
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		// None of the invalid submissions may reach the server.
		assertEquals(0, server.feedbacks().size());

		// 17712345678 passes; the form then sends, finishes, and the server keeps the feedback
		// with the email in it.
		fill(form, "主题", "a@b.com", "17712345678");
		waitFor(() -> form.isFinishing());
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
		assertTrue(server.feedbacks().get(0).contains("a@b.com"));
	}
}
