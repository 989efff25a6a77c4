/*
 * Walks the app's start from end to end and prints what happened instead of asserting. It opens
 * LoginActivity with the package's launcher intent and advances the clock past the splash
 * countdown. It then waits for the login reply log and starts MainActivity from the intent the
 * splash fired. Finally it requests a banner and an interstitial and prints whether they appeared.
 */
package com.jalnedex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start on Robolectric, run by name (see README): the splash as the launcher opens it,
 * then MainActivity with the game's two ad requests.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

	@Test
	public void launch() throws Exception {
		// Sends Log output to stdout so the login reply and ad callbacks appear beside the printed
		// lines.
		ShadowLog.stream = System.out;
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.jalnedex");
		Activity splash = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
		System.out.println("showing: " + splash.getLocalClassName() + ", launched by " + launch);
		// Four seconds covers the stub splash countdown, which ticks at 0, 1 and 2 seconds and is
		// dismissed at 3.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		// Blocks until the login thread has logged, or up to ten seconds; if nothing was logged by
		// then, waitForLog throws.
		LoginActivityTest.waitForLog(PlatformLoginUtil.TAG);

		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		System.out.println("showing: " + main.getLocalClassName() + ", splash finished: " + splash.isFinishing());
		AdManager.showBannerStatic();
		AdManager.showInsertStatic();
		// Both static requests ran outside any idle, so draining here makes the banner and the
		// dialog appear before they are printed.
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup banner = (ViewGroup) AdManagerTest.bannerContainerOf(main).getChildAt(0);
		System.out.println("banner ads shown: " + banner.getChildCount() + ", interstitial showing: "
				+ ShadowDialog.getLatestDialog().isShowing());
	}
}
