/*
 * Robolectric tests of AdManager as MainActivity sets it up: where the banner container sits, how
 * Common.AD_FLAG gates banner and interstitial requests, and that destroying MainActivity empties
 * the banner. Each request goes through run, which executes it and then drains the main looper, so
 * UI work it posts is done before the assertions. AD_FLAG is a shared static, so it is saved when
 * the test object is built and put back after every test.
 */
package com.jalnedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
	private final int adFlag = Common.AD_FLAG;
	private ActivityController<MainActivity> main;
	private ViewGroup bannerContainer;

	@Before
	public void createMain() {
		// setup drives create, start and resume, so MainActivity.onCreate has already initialized
		// AdManager before any test body runs.
		main = Robolectric.buildActivity(MainActivity.class).setup();
		bannerContainer = bannerContainerOf(main.get());
	}

	/** AdManager adds the banner container last to the content view. */
	static ViewGroup bannerContainerOf(Activity main) {
		ViewGroup content = main.findViewById(android.R.id.content);
		// Depends on the container being the content view's last child; any view added after it
		// would make this return the wrong view.
		return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
	}

	@After
	public void restore() {
		Common.AD_FLAG = adFlag;
	}

	@Test
	public void bannerShowsAndClosesWhileAdFlagAllows() {
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL,
				((FrameLayout.LayoutParams) bannerContainer.getLayoutParams()).gravity);
		// Not wrapped in run; whatever it queues is drained, in order, by the idle after the show
		// request below.
		AdManager.closeBannerStatic();
		run(AdManager::showBannerStatic);
		assertEquals(View.VISIBLE, bannerContainer.getVisibility());
		assertEquals(1, banner().getChildCount());
		run(AdManager::closeBannerStatic);
		assertEquals(View.INVISIBLE, bannerContainer.getVisibility());

		// The flag gates both directions: with 2 a show request leaves the banner hidden, with 0
		// it shows, and with 2 again a close request leaves it visible.
		Common.AD_FLAG = 2;
		run(AdManager::showBannerStatic);
		assertEquals(View.INVISIBLE, bannerContainer.getVisibility());
		Common.AD_FLAG = 0;
		run(AdManager::showBannerStatic);
		assertEquals(View.VISIBLE, bannerContainer.getVisibility());
		Common.AD_FLAG = 2;
		run(AdManager::closeBannerStatic);
		assertEquals(View.VISIBLE, bannerContainer.getVisibility());
	}

	@Test
	public void interstitialRequestsShowTheDialog() {
		run(AdManager::showInsertStatic);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		// Under AD_FLAG 2 the interstitial request adds no dialog, so the count stays 1, while the
		// native, hall and video requests each still show one, taking it from 1 to 4.
		Common.AD_FLAG = 2;
		run(AdManager::showInsertStatic);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		run(AdManager::showNativeStatic);
		run(AdManager::showNativeStaticHall);
		run(AdManager::showVideoStatic);
		assertEquals(4, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void destroyingMainReleasesTheBanner() {
		run(AdManager::showBannerStatic);
		main.destroy();
		// After destroy the banner view inside the container is expected to hold no children.
		assertEquals(0, banner().getChildCount());
	}

	private ViewGroup banner() {
		return (ViewGroup) bannerContainer.getChildAt(0);
	}

	private static void run(Runnable request) {
		request.run();
		// idle runs every task already due on the main looper, so posted show or close work has
		// happened before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
