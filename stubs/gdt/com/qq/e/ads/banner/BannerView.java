// Stand-in for the GDT ad SDK's banner: an ad service is not rebuilt here. loadAD puts one plain
// placeholder banner inside it.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class BannerView extends FrameLayout {
	private final String posId;
	private AbstractBannerADListener listener;

	public BannerView(Activity activity, ADSize size, String appId, String posId) {
		super(activity);
		this.posId = posId;
	}

	/** Rotation is not simulated: each loadAD shows one placeholder. */
	public void setRefresh(int seconds) {
	}

	public void setADListener(AbstractBannerADListener listener) {
		this.listener = listener;
	}

	public void loadAD() {
		if (TextUtils.isEmpty(posId)) {
			listener.onNoAD(new AdError(4001, "empty posId"));
			return;
		}
		removeAllViews();
		View ad = new View(getContext());
		ad.setBackgroundColor(0xFF2E7D32);
		addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, 130));
		listener.onADReceiv();
	}

	public void destroy() {
		removeAllViews();
	}
}
