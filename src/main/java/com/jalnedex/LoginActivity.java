/*
 * Splash screen: it shows a placeholder image and caption, requests a splash ad into its
 * container, and starts the platform login on a background thread. The ad callbacks decide when to
 * leave: dismissal and a failed load both start MainActivity and finish this activity, so the main
 * screen is reached whether or not an ad appears. Back and Home presses are consumed meanwhile,
 * and a static reference lets other code close this screen through finishActivity.
 */
package com.jalnedex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends Activity implements SplashADListener {

	private SplashAD splashAD;
	private static String TAG = "LoginActivity";
	private ViewGroup container;
	private ImageView splashHolder;
	private TextView text;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.splash_layout);
		container = this.findViewById(R.id.splash_container);	
		splashHolder = findViewById(R.id.splashBg);
		text = findViewById(R.id.text_desc);
		text.setText(Common.SPLASH_AD_DESC);
		// Constructing SplashAD with this activity as listener is the only ad step here; every
		// later transition comes from the listener callbacks below.
		fetchSplashAD(this,container, Common.PLATFORM_AD_ID, Common.SPLASH_ID, this);
		
		MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL); 

        // Login runs off the UI thread so it does not block the splash; any exception is logged
        // and dropped, leaving navigation to the ad callbacks.
        new Thread() {  
        @Override  
        public void run() {  
        	try{
				PlatformLoginUtil.getInstance().login();
        	}catch(Exception e){
        		Log.e(TAG,e.toString());
        	}
        }  
    }.start(); 	    
	
		// Kept statically so finishActivity can close this screen from other code; it is cleared
		// there, so a second call does nothing.
		login=this;
	}
	
	
	private  void fetchSplashAD(Activity activity,ViewGroup adContainer, String appId, String posId,
            SplashADListener adListener){
        splashAD=new SplashAD(activity, adContainer,appId, posId, adListener);
	}
	
	
	@Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }
	
	@Override
	protected void onStart() {
		super.onStart();
	}


	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}	

	@Override
	public void onResume() {
		super.onResume();
	    MobclickAgent.onResume(this);

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so Back cannot leave the splash before an ad callback
		// moves on.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
		
	}	
	
	private static Activity login = null;
	public static void finishActivity() {
		if(login!=null){
			login.finish();
			login = null;
		}
	}	

	@Override
	public void onADDismissed() {
		Log.i(TAG, "SplashADDismissed");
		next();
	}
	
	 /**
     * 跳转到主页面
     */
    private void next() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
    
	@Override
	public void onNoAD(AdError error) {
		Log.i(
                TAG,
                String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(),
                        error.getErrorMsg()));
        // Same transition as next(), so a failed ad load still reaches the main screen.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
	}

	@Override
	public void onADPresent() {
		Log.i(TAG, "SplashADPresent");
		splashHolder.setVisibility(View.INVISIBLE); // 广告展示后把预设的开屏图片隐藏起来
	}

	@Override
	public void onADClicked() {
		Log.i(TAG, "SplashADClicked");
	}

	@Override
	public void onADTick(long millisUntilFinished) {
		Log.i(TAG, "SplashADTick " + millisUntilFinished + "ms");
	}

	@Override
	public void onADExposure() {
		Log.i(TAG, "SplashADExposure");
		
	}
	
}
