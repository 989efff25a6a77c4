/*
 * Ties the shared AdManager to this activity's lifetime: onCreate passes the activity to it, and
 * onDestroy releases it.
 */
package com.jalnedex;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen LoginActivity moves to. The game that draws on it is not part of this code; here
 * AdManager is set up on the UI thread and its banner released on destroy.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AdManager.getInstance().initBannerAndInterstitial(this);
	}

	@Override
	protected void onDestroy() {
		// Runs before super.onDestroy, so the banner is released while the activity has not yet
		// finished being destroyed.
		AdManager.getInstance().onDestroy();
		super.onDestroy();
	}
}
