// Stand-in for the GDT ad SDK's splash ad: an ad service is not rebuilt here. It shows one plain
// placeholder view for a short countdown; every callback comes later on the main looper.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
	private static final long SHOW_MILLIS = 3000;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final SplashADListener listener;

	public SplashAD(final Activity activity, final ViewGroup container, String appId, String posId,
			SplashADListener listener) {
		this.listener = listener;
		if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
			handler.post(() -> listener.onNoAD(new AdError(4001, "empty appId or posId")));
			return;
		}
		handler.post(() -> {
			View ad = new View(activity);
			ad.setBackgroundColor(0xFF8B2E1F);
			ad.setOnClickListener(v -> listener.onADClicked());
			container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			listener.onADPresent();
			listener.onADExposure();
			tick(SHOW_MILLIS);
		});
	}

	private void tick(long millisLeft) {
		if (millisLeft <= 0) {
			listener.onADDismissed();
			return;
		}
		listener.onADTick(millisLeft);
		handler.postDelayed(() -> tick(millisLeft - 1000), 1000);
	}
}
