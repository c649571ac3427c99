/*
 * Each test starts real activities with Robolectric against the stub server held in the inherited
 * server field. It waits for background work with waitFor and checks results through shadows of
 * toasts, dialogs, started intents and the process.
 */
package com.enterprise;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.enterprise.activity.CrashReportActivity;
import com.enterprise.activity.MainActivityReplace;
import com.enterprise.bean.ExceptionInfo;
import com.enterprise.bean.Info;
import com.enterprise.service.AppUpdateService;
import com.enterprise.view.ActionsContentView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import unnamed.EnterpriseDatabase;

/** Crash report, app update, sharing, clear cache, exit and the network prompt. */
public class AppLifeTest extends AppTestCase {

	private static MainActivityReplace home() throws Exception {
		MainActivityReplace home = Robolectric.setupActivity(MainActivityReplace.class);
		// Waits until the home screen holds both menus and adverts, so each test acts on a fully
		// loaded page.
		waitFor(() -> MainActivityReplace.getMenus(home) != null && MainActivityReplace.getAdverts(home) != null);
		return home;
	}

	private static AlertDialog latestDialog() {
		// Returns null when no dialog has been shown yet.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/** Taps the latest dialog's positive button; the dialog hands the click on through the main looper. */
	private static void confirm() {
		latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void crashLeadsToTheReportWhichReachesTheServer() throws Exception {
		// The exception escapes a plain thread, so it reaches the default handler installed in
		// EnterpriseApplacation.onCreate.
		Thread crashing = new Thread(() -> {
			throw new IllegalStateException("boom");
		});
		crashing.start();
		// join waits for the handler to finish, because it runs on the crashing thread.
		crashing.join();
		Intent intent = nextStartedActivity();
		assertEquals(CrashReportActivity.class.getName(), intent.getComponent().getClassName());
		// ShadowProcess records the kill instead of ending the test process.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		ExceptionInfo info = intent.getParcelableExtra("exception");
		// The log file named in the report must contain the exception message.
		assertTrue(new String(Files.readAllBytes(new File(info.getLogFilePath()).toPath())).contains("boom"));

		ActivityController<CrashReportActivity> controller = Robolectric.buildActivity(CrashReportActivity.class, intent).setup();
		CrashReportActivity report = controller.get();
		assertTrue(((TextView) report.findViewById(R.id.tv_tip)).getText().toString().startsWith("企业资讯"));
		((EditText) report.findViewById(R.id.et_contact)).setText("me@example.com");
		((EditText) report.findViewById(R.id.et_description)).setText("it crashed");
		report.findViewById(R.id.bt_submit).performClick();
		// Submitting moves on to WelcomeActivity. The upload is checked after the report activity
		// is destroyed.
		assertEquals("com.enterprise.activity.WelcomeActivity", nextStartedActivity().getComponent().getClassName());
		controller.pause().stop().destroy();
		// The server must receive exactly one error log, and it must hold both the exception
		// message and the contact text entered above.
		waitFor(() -> server.errorLogs().size() == 1);
		assertTrue(server.errorLogs().get(0).contains("boom"));
		assertTrue(server.errorLogs().get(0).contains("me@example.com"));
	}

	@Test
	public void newerVersionIsDownloadedAndInstalled() throws Exception {
		home();
		// An update dialog is expected once home has loaded, and confirming it must start
		// AppUpdateService.
		waitFor(() -> latestDialog() != null);
		confirm();
		Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(AppUpdateService.class.getName(), download.getComponent().getClassName());

		// The service is run by hand with startId 1, and it is expected to end by opening the
		// downloaded file.
		Robolectric.buildService(AppUpdateService.class, download).create().startCommand(0, 1);
		Intent[] install = new Intent[1];
		// Polls until an activity intent is started. The intent is stored in a one-element array
		// so the lambda can assign it.
		waitFor(() -> (install[0] = nextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		// The install intent must point at a file that is byte-identical to the stub server's apk.
		assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/app.apk").toPath()),
				Files.readAllBytes(new File(install[0].getData().getPath()).toPath()));
	}

	@Test
	public void currentVersionSaysSoOnManualCheck() throws Exception {
		// Sets the installed version code to 2 before the activity starts, so the manual check on
		// the refresh item must end in the up-to-date toast.
		shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionCode = 2;
		MainActivityReplace home = home();
		home.findViewById(R.id.tv_refresh).performClick();
		waitFor(() -> "当前为最新版本！".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void sideMenuShareTellsTheResult() throws Exception {
		home().findViewById(R.id.tv_share).performClick();
		waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void clearCacheEmptiesTheTablesAndClosesTheApp() throws Exception {
		MainActivityReplace home = home();
		EnterpriseDatabase db = EnterpriseDatabase.getInstance(app());
		Info info = new Info();
		info.setInfoId(7);
		info.setFavorited(true);
		// A saved favorite checks that favorites are cleared along with the loaded adverts and
		// menus.
		db.saveFavorite(info);
		// These counts come from the stub data: two adverts, and two sub-menus under menu 2.
		assertEquals(2, db.getAdverts().size());
		assertEquals(2, db.getMenus(2).size());

		home.findViewById(R.id.tv_cache).performClick();
		confirm();
		assertEquals(0, db.getAdverts().size());
		assertEquals(0, db.getFavorites().size());
		// After clearing, getMenus may return null or an empty list, and both are accepted.
		assertTrue(db.getMenus(2) == null || db.getMenus(2).isEmpty());
		assertTrue(home.isFinishing());
	}

	@Test
	public void backKeyShowsTheMenuThenTheExitDialog() throws Exception {
		MainActivityReplace home = home();
		ActionsContentView actions = (ActionsContentView) home.findViewById(R.id.actionsView);
		assertFalse(actions.isActionsShown());
		// Keys other than back are not consumed.
		assertFalse(home.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		// The first back press reveals the side menu, and the second opens the exit dialog.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(actions.isActionsShown());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("退出", shadowOf(latestDialog()).getTitle().toString());
		confirm();
		assertTrue(home.isFinishing());
	}

	@Test
	public void networkOffShowsTheWifiDialogLeadingToSettings() throws Exception {
		setNetworkOff();
		MainActivityReplace home = Robolectric.setupActivity(MainActivityReplace.class);
		// With the network off, the dialog must already be showing right after setup.
		assertTrue(latestDialog().isShowing());
		confirm();
		ShadowActivity.IntentForResult settings = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_WIFI_SETTINGS, settings.intent.getAction());
		// The Wi-Fi settings screen must be opened for a result with request code 0x301.
		assertEquals(0x301, settings.requestCode);
	}
}
