/*
 * Robolectric tests for the start screen. They check the banner view, that the start button opens
 * the editor and finishes the splash, and that the other button opens a market search for the
 * developer's apps.
 */
package com.elvitec.mugphotoframe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
	private SplashScreen start() {
		// The package's launcher intent is passed, so the activity starts as it would from the
		// home screen.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.elvitec.mugphotoframe");
		return Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
	}

	@Test
	public void startShowsBannerAndOpensEditor() {
		SplashScreen splash = start();
		assertTrue(splash.findViewById(R.id.adView) instanceof AdView);
		splash.findViewById(R.id.btnSetAsWallpaperForSlapSceen).performClick();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void moreAppsSearchesTheMarket() {
		SplashScreen splash = start();
		splash.findViewById(R.id.btnMoreWallpaperForSlapScreen).performClick();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, next.getAction());
		// The expected search string is built from Utility.DEV_ACC_NAME, so the test follows that
		// constant.
		assertEquals("market://search?q=pub:" + Utility.DEV_ACC_NAME, next.getDataString());
	}
}
