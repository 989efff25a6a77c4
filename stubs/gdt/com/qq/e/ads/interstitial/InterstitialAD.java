// Stand-in for the GDT ad SDK's interstitial: an ad service is not rebuilt here. show puts one
// plain placeholder ad in a Dialog.
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.qq.e.comm.util.AdError;

public class InterstitialAD {
	private final Activity activity;
	private final String posId;
	private AbstractInterstitialADListener listener;

	public InterstitialAD(Activity activity, String appId, String posId) {
		this.activity = activity;
		this.posId = posId;
	}

	public void setADListener(AbstractInterstitialADListener listener) {
		this.listener = listener;
	}

	public void loadAD() {
		if (TextUtils.isEmpty(posId)) {
			listener.onNoAD(new AdError(4001, "empty posId"));
		} else {
			listener.onADReceive();
		}
	}

	public void show() {
		View ad = new View(activity);
		ad.setBackgroundColor(0xFF6A1B9A);
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(ad);
		dialog.show();
	}
}
