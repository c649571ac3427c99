/*
 * Checks the data layer without screens: config and URLs read from assets, paged news loading
 * through LoadSortedInfoThread, EnterpriseDatabase storage of infos, favourites and menus, Menu
 * parceling, and how HttpHelper treats a chunked answer cut short. Thread results arrive as
 * Messages on a handler bound to the main looper. run starts a thread and pumps the looper through
 * waitFor until a message is queued, then removes the oldest, so each call consumes one result in
 * arrival order.
 */
package com.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;

import com.enterprise.bean.Info;
import com.enterprise.bean.Menu;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.ApiPaths;
import unnamed.AppHelper;
import unnamed.EnterpriseDatabase;
import unnamed.HttpHelper;
import unnamed.LoadSortedInfoThread;
import unnamed.AppConfig;

public class DataLayerTest extends AppTestCase {
	/**
	 * Filled by the handler and drained by run, oldest first.
	 */
	private final ArrayList<Message> messages = new ArrayList<Message>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Message.obtain copies the message because the looper recycles the original after
			// handleMessage returns, which would clear obj.
			messages.add(Message.obtain(msg));
		}
	};

	@SuppressWarnings("unchecked")
	private HashMap<String, Object> run(Thread thread) throws Exception {
		thread.start();
		// Waits up to waitFor's limit; the thread's answer is expected as one message whose obj is
		// the page map.
		waitFor(() -> !messages.isEmpty());
		return (HashMap<String, Object>) messages.remove(0).obj;
	}

	@SuppressWarnings("unchecked")
	private static ArrayList<Info> result(HashMap<String, Object> page) {
		// A page map holds the item list under "result" and the overall count under "total".
		return (ArrayList<Info>) page.get("result");
	}

	@Test
	public void configIsReadFromAssets() {
		AppConfig config = AppHelper.loadConfig(app());
		assertEquals("1", config.getAppId());
		assertEquals(5, config.getGuidePageCount());
		assertEquals("http://127.0.0.1:18765/news/listByPage", ApiPaths.newsListUrl);
		assertEquals("http://127.0.0.1:18765/home", ApiPaths.homeUrl);
	}

	@Test
	public void newsListIsPagedByMenuAndOffset() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		// Menu 1 holds 12 items; offset 0 with page size 10 gives 10 items while total still
		// reports 12.
		HashMap<String, Object> first = run(new LoadSortedInfoThread(activity, handler, 1, 0, 10));
		assertEquals(12, first.get("total"));
		assertEquals(10, result(first).size());
		Info info = result(first).get(0);
		assertEquals(101, info.getInfoId());
		assertEquals("公司年会圆满举行", info.getTitle());
		assertEquals("年度总结与表彰", info.getSummary());
		assertEquals("http://127.0.0.1:18765/files/thumb.png", info.getThumbnail());
		assertEquals("http://127.0.0.1:18765/files/news.html", info.getPageUrl());
		assertEquals(1370000101000L, info.getCreateTime());

		// Offset 10 leaves 12 - 10 = 2 items, the second of which is the last item, id 112.
		HashMap<String, Object> second = run(new LoadSortedInfoThread(activity, handler, 1, 10, 10));
		assertEquals(2, result(second).size());
		assertEquals(112, result(second).get(1).getInfoId());
	}

	@Test
	public void databaseKeepsInfosPerMenuAndFavourites() {
		EnterpriseDatabase db = EnterpriseDatabase.getInstance(app());
		Info shared = info(1), own = info(2);
		// Info 1 is saved under menus 1 and 2, info 2 only under menu 1, so deleting menu 1's rows
		// must leave menu 2's copy of info 1.
		db.saveInfos(new ArrayList<Info>(Arrays.asList(shared, own)), 1);
		db.saveInfos(new ArrayList<Info>(Arrays.asList(shared)), 2);
		assertEquals(2, db.getInfos(1).size());
		assertEquals(1, db.getInfos(2).size());

		db.deleteInfos(1);
		assertEquals(0, db.getInfos(1).size());
		assertEquals(1, db.getInfos(2).get(0).getInfoId());

		// Favourite state follows the Info's flag: saveFavorite with true marks id 2, with false
		// clears it.
		own.setFavorited(true);
		db.saveFavorite(own);
		assertTrue(db.isFavorite(2));
		own.setFavorited(false);
		db.saveFavorite(own);
		assertFalse(db.isFavorite(2));

		Menu menu = new Menu();
		menu.setId(31);
		menu.setSubtitle("最新动态");
		// Menus are stored and read back under a parent key, 9 here, with the subtitle kept.
		db.saveMenus(9, new ArrayList<Menu>(Arrays.asList(menu)));
		assertEquals("最新动态", db.getMenus(9).get(0).getSubtitle());
	}

	@Test
	public void menuKeepsItsIdAndChildrenThroughAParcel() {
		Menu child = new Menu();
		child.setId(21);
		Menu menu = new Menu();
		menu.setSortTop(3);
		menu.setChildren(new ArrayList<Menu>(Arrays.asList(child)));
		Parcel parcel = Parcel.obtain();
		menu.writeToParcel(parcel, 0);
		// Rewinds the parcel so createFromParcel reads from the start of what writeToParcel wrote.
		parcel.setDataPosition(0);
		Menu copy = Menu.CREATOR.createFromParcel(parcel);
		assertEquals(3, copy.getSortTop());
		assertEquals(21, copy.getChildren().get(0).getId());
		// An infos list that was never set still comes back non-null and empty.
		assertEquals(0, copy.getInfos().size());
	}

	/** An answer whose body breaks off halfway is a failure, not a shorter answer. */
	@Test
	public void answerCutShortIsAFailure() throws Exception {
		// Port 0 lets the system pick a free port; the listener is bound to loopback with a
		// backlog of one.
		try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			new Thread(() -> {
				try (Socket socket = listener.accept()) {
					BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
					int length = 0;
					// Reads header lines up to the blank line, keeping Content-Length so the
					// request body can be drained before answering.
					for (String line; !(line = in.readLine()).isEmpty();)
						if (line.toLowerCase().startsWith("content-length:"))
							length = Integer.parseInt(line.substring(15).trim());
					in.read(new char[length]);
					OutputStream out = socket.getOutputStream();
					// The chunk header announces 0x40 = 64 bytes but far fewer follow before the
					// socket closes, so the body ends mid-chunk.
					out.write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n40\r\n{\"code\":200,\"da".getBytes("UTF-8"));
					out.flush();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}).start();
			// post must give null instead of the partial JSON.
			assertNull(HttpHelper.getInstance().post("http://127.0.0.1:" + listener.getLocalPort() + "/home", "{}"));
		}
	}

	private static Info info(long id) {
		Info info = new Info();
		info.setInfoId(id);
		info.setTitle("news " + id);
		return info;
	}
}
