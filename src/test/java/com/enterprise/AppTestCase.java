package com.enterprise;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.BackendServer;
import unnamed.EnterpriseDatabase;

/** Base of the app's tests: the stand-in server on data.json's address, and helpers to wait for the app's threads. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	/**
	 * Started once per test class and shared by every test in that class.
	 */
	protected static BackendServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 18765 must match the URLs the app reads from its config.
		server = BackendServer.start(18765, new File("stubs/server"));
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** The database helper is a static singleton; each test gets a new application. */
	@Before
	public void resetDatabase() throws Exception {
		// The field name must match the helper's static field. Clearing it makes the next
		// getInstance build a helper on the current test's application, not on an earlier test's
		// application.
		Field instance = EnterpriseDatabase.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	protected static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs the main looper until the condition holds (the app's threads post their results there). */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// The ten-second limit uses the wall clock because the awaited threads run in real time.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling before each check delivers any results that were already posted.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			Thread.sleep(20);
		}
	}

	protected static void setNetworkOff() {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app see no connection. LaunchTest uses this to reach the
		// cached menus.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	protected static Intent nextStartedActivity() {
		// Removes and returns the oldest started intent, or null if there is none.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
