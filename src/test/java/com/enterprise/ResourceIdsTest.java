/*
 * Checks that numeric resource ids used directly in code, such as the guide pager ids in AppStart
 * and LaunchTest, name the expected entries and resolve to usable resources. It needs only the
 * application's resources, not the server.
 */
package com.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.enterprise.view.ViewPagerIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource numbers written in the code resolve to the resources the app's original R table names for them. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

	@Test
	public void numbersInTheCodeResolveToTheirResources() {
		Context context = RuntimeEnvironment.getApplication();
		Resources res = context.getResources();
		assertEquals("welcome", res.getResourceEntryName(0x7f030069));
		// Inflating proves the id points to a usable layout, not just a named entry.
		assertNotNull(LayoutInflater.from(context).inflate(0x7f030069, null));

		View guide = LayoutInflater.from(context).inflate(0x7f030018, null);
		// Views found by these two ids in the inflated layout must have the classes the tests cast
		// them to.
		assertTrue(guide.findViewById(0x7f060050) instanceof ViewPager);
		assertTrue(guide.findViewById(0x7f060051) instanceof ViewPagerIndicator);

		assertEquals("app_quit_title", res.getResourceEntryName(0x7f09002f));
		assertEquals("drawable", res.getResourceTypeName(0x7f02000f));
		assertNotNull(res.getDrawable(0x7f02000f));
		assertEquals("fade_enlarge", res.getResourceEntryName(0x7f040004));
		assertEquals("default_padding", res.getResourceEntryName(0x7f080008));
	}
}
