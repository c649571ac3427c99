/*
 * Drives the app from its welcome screen to wherever its chain of started screens ends, with a
 * BackendServer serving stubs/server on port 18765 while JUnit runs the single run test. For each
 * screen, run lets its threads and delayed posts settle and prints the visible text and menu names
 * of its view tree. On UserGuidePageActivity it also taps through the guide. It then builds the
 * next activity from the intent the previous one started. The loop ends at the first screen that
 * starts nothing.
 */
package com.enterprise;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.enterprise.activity.UserGuidePageActivity;
import com.enterprise.activity.WelcomeActivity;
import com.enterprise.bean.Menu;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.BackendServer;

/**
 * Starts the app as a user would: the stand-in server, then WelcomeActivity under Robolectric,
 * following the app to its home screen and printing each screen it reaches. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	public static void main(String[] args) throws Exception {
		// The server is started before JUnitCore runs the class so the app's requests find it, and
		// it is stopped only after every failure trace is printed.
		BackendServer server = BackendServer.start(18765, new File("stubs/server"));
		Result result = JUnitCore.runClasses(AppStart.class);
		result.getFailures().forEach(f -> System.out.println(f.getTrace()));
		server.stop();
		// Exit code is 0 only when the run passed; System.exit also ends the JVM even if threads
		// started by the app are still alive.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		Activity screen = Robolectric.setupActivity(WelcomeActivity.class);
		while (screen != null) {
			Thread.sleep(2000); // let the screen's requests and the splash time pass
			// After the real sleep lets background threads answer, advancing the main looper's
			// clock by 3 s fires runnables posted with a delay.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
			print(screen);
			if (screen instanceof UserGuidePageActivity)
				lastGuidePage(screen);
			// getNextStartedActivity pops the oldest started intent not yet taken, so each started
			// screen is followed once.
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			// The class named in the intent is loaded by reflection and set up with that same
			// intent, so its extras reach the new screen; a null intent ends the loop.
			screen = next == null ? null : Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		}
	}

	private static void print(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
	}

	/**
	 * Depth-first walk; an invisible view is skipped together with its whole subtree.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("   " + ((TextView) view).getText());
		// An AdapterView's children are only the rows laid out, so its adapter items are read
		// instead, and only Menu items are printed, by name.
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getCount(); i++)
				if (list.getItemAtPosition(i) instanceof Menu)
					System.out.println("   - " + ((Menu) list.getItemAtPosition(i)).getName());
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}

	/** Pages to the last guide picture and taps it, as the user does to leave the guide. */
	private static void lastGuidePage(Activity guide) {
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) guide.findViewById(0x7f060050);
		// Last page is count minus one; with five guide pages that is index 4.
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		// Idling lets the pager create the views for the new position before they are searched.
		shadowOf(Looper.getMainLooper()).idle();
		View image = tappable(pager);
		System.out.println("   (tap on guide page " + pager.getAdapter().getCount() + ")");
		image.performClick();
	}

	/**
	 * Depth-first search returning the first ImageView that has a click listener, or null when the
	 * subtree has none; callers click the result directly, so one must exist.
	 */
	static View tappable(View view) {
		if (view instanceof ImageView && view.hasOnClickListeners())
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = tappable(((ViewGroup) view).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}
}
