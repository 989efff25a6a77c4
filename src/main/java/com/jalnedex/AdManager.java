/*
 * Drives a banner and an interstitial from the ad SDK through one lazily created instance: static
 * calls post message codes to a Handler, which runs the matching instance method on the thread
 * that created it. initBannerAndInterstitial must run first with an Activity, because it builds
 * both ad views and assigns the static handler; a static call made before that finds handler null.
 * Banner, interstitial and close requests are posted only when Common.getAdFlag() returns 1, while
 * native, hall and video requests are posted regardless and all end in showInsert.
 */
package com.jalnedex;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.comm.util.AdError;

public class AdManager {
	public static final String TAG = "ADManager";
	private static AdManager adsManager = null;
	private static Handler handler = null;

	/**
	 * Message codes posted by the static methods and dispatched by AdHandler; they only need to
	 * differ from one another.
	 */
	private static final int SHOW_BANNER = 1009;
	private static final int SHOW_INTERSTITIAL = 1010;
	private static final int CLOSE_BANNER = 1011;
	private static final int SHOW_NATIVEAD = 1013;
	private static final int SHOW_NATIVEAD_HALL = 1014;
	private static final int SHOW_VIDEOAD = 1015;
	
	private Context ctx;
	public static AdManager getInstance(){
		if(adsManager==null){
			adsManager = new AdManager();
		}
		return adsManager;
	}
	
	public static void showBannerStatic()
	{
		if(Common.getAdFlag() == 1)
		{
			Message msg = new Message(); 
			msg.what = SHOW_BANNER;
			handler.sendMessage(msg);
		}

	}
	public static void showInsertStatic()
	{
		if(Common.getAdFlag() == 1)
		{
			Message msg = new Message(); 
			msg.what = SHOW_INTERSTITIAL;
			handler.sendMessage(msg);
		}

	}	
	
	/**
	 * Posted without checking the ad flag, unlike the banner and interstitial entry points.
	 */
	public static void showNativeStatic()
	{
		Message msg = new Message(); 
		msg.what = SHOW_NATIVEAD;
		handler.sendMessage(msg);
	}
	
	public static void showNativeStaticHall()
	{
		Message msg = new Message(); 
		msg.what = SHOW_NATIVEAD_HALL;
		handler.sendMessage(msg);
	}	
		
	
	public static void showVideoStatic()
	{
		Message msg = new Message(); 
		msg.what = SHOW_VIDEOAD;
		handler.sendMessage(msg);
	}
	
	public static void closeBannerStatic()
	{
		if(Common.getAdFlag() == 1)
		{
			Message msg = new Message(); 
			msg.what = CLOSE_BANNER;
			handler.sendMessage(msg);
		}
	}	
	
	private FrameLayout bannerContainer;
	private BannerView banner;
	private InterstitialAD interstitial;

	public AdManager(){
		
	}
	
	/**
	 * The handler is created last with no Looper argument, so messages are handled on the calling
	 * thread, which must be the UI thread because the handlers touch views.
	 */
	public void initBannerAndInterstitial(Context ctx){
		this.ctx = ctx;
		this.initBannar(ctx);
		this.initInsert(ctx);
		AdManager.handler=new AdHandler();
	}
	
	
	public void initBannar(Context ctx){
		// 得到一个LayoutParams对象
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(850,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		// 声明在顶部并且居中
		layoutParams.gravity =  Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		// A separate container, 850 px wide and pinned top-centre, is layered over the activity's
		// content; ctx must be an Activity or the cast below throws ClassCastException.
		bannerContainer = new FrameLayout(ctx);
		((Activity)ctx).addContentView(bannerContainer, layoutParams);
		
		 banner= new BannerView((Activity)ctx, ADSize.BANNER, Common.PLATFORM_AD_ID,Common.BANNER_ID);
		// 设置广告轮播时间
		banner.setRefresh(30);
		banner.setADListener(new AbstractBannerADListener() {

			@Override
			public void onNoAD(AdError error) {
				Log.i(TAG, "BannerNoADCode=" + error.getErrorCode());
			}

			@Override
			public void onADReceiv() {
				Log.i(TAG, "ONBannerReceive");
			}
		});
		// 将广告添加到父控件中
		bannerContainer.addView(banner);

	}
	
	
	public void initInsert(Context ctx){
			interstitial = new InterstitialAD((Activity)ctx, Common.PLATFORM_AD_ID, Common.INTERSTITIAL_ID);
	}
	
	
	


	
	public void closeBanner() {
		Log.d(TAG, "on close banner");
		if (bannerContainer != null) {
			// INVISIBLE rather than GONE keeps the container's layout space, and the banner is not
			// destroyed.
			bannerContainer.setVisibility(View.INVISIBLE);
		}
	}
	
	public void showBannar(Context ctx) {
		Log.d(TAG, "on show banner");

		if (bannerContainer == null) {
			Log.d(TAG, "on show banner bannerContainer is null");
		} else { 
			bannerContainer.setVisibility(View.VISIBLE);
			// Each show request starts a fresh load on top of the periodic refresh set in
			// initBannar.
			banner.loadAD();
			Log.d(TAG, "on show banner end");
		}
	}

	public void showInsert(Context ctx) {
		// Every call replaces the previous listener; the ad is shown only from onADReceive once
		// loading succeeds, and a failed load is just logged.
		interstitial.setADListener(new AbstractInterstitialADListener() {

			@Override
			public void onNoAD(AdError error) {
				Log.i(TAG,String.format("LoadInterstitialAd Fail, error code: %d, error msg: %s",
								error.getErrorCode(), error.getErrorMsg()));
			}

			@Override
			public void onADReceive() {
				interstitial.show();
			}
		});
		interstitial.loadAD();
		Log.d(TAG, "on show insert");
	}
	
	public void showVideo() {
		this.showInsert(this.ctx);	
	}

	/**
	 * Only the banner is released; the interstitial and the container are left as they are.
	 */
	public void onDestroy() {
		if (banner != null) {
			banner.destroy();
		}
	}

	private class AdHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_BANNER:
				 showBannar(ctx); 
				
				break;
			case CLOSE_BANNER:
				closeBanner();
				break;
			case SHOW_INTERSTITIAL:
				showInsert(ctx); 
        		break;
        	// Native and hall codes run the same interstitial path as SHOW_INTERSTITIAL.
        	case SHOW_NATIVEAD:
        		showInsert(ctx); 
        		break;
        	case SHOW_NATIVEAD_HALL:
        		showInsert(ctx); 
        		break;	
    		case SHOW_VIDEOAD:
    			showVideo(); 
    			
    			break;            		
			}
		}
	}
}
