/*
 * Sends one GET login request to the address Common builds, with the app and platform ids as query
 * parameters. It reads the whole reply as UTF-8 text and only logs it under TAG, without returning
 * or parsing it. Callers reach it through a lazily created shared instance.
 */
package com.jalnedex;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Platform login. login() blocks on the network, so LoginActivity runs it on its own thread; an
 * unreachable server throws out of it.
 */
public class PlatformLoginUtil {
	/**
	 * Public because the tests poll the log under this tag to learn that a background login has
	 * answered.
	 */
	public static final String TAG = "PlatformLoginUtil";
	private static PlatformLoginUtil loginUtil = null;

	public static PlatformLoginUtil getInstance(){
		if(loginUtil==null){
			loginUtil = new PlatformLoginUtil();
		}
		return loginUtil;
	}

	public void login() throws IOException {
		// 登陆验证
		URL url = new URL(Common.getLoginAddr() + "?app_id=" + Common.APP_ID + "&platform_id=" + Common.PLAFORM_ID);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod("GET");
		try {
			// getInputStream throws for a refused connection or an HTTP error status, and that
			// exception reaches the caller; the finally block still disconnects.
			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			StringBuilder answer = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				answer.append(line);
			}
			reader.close();
			Log.i(TAG, "login answer: " + answer);
		} finally {
			conn.disconnect();
		}
	}
}
