/*
 * Robolectric tests of the splash screen: it shows the splash ad, swallows back and home, moves to
 * MainActivity after the ad or at once without one, and runs the platform login on a background
 * thread. The tests steer the login's HttpURLConnection through the JVM's http.proxyHost and
 * http.proxyPort properties, so every request goes to loopback. SPLASH_ID and both properties are
 * saved when the test object is built and restored after each test. Lines logged by the login
 * thread are read with waitForLog, which polls because that thread runs outside the main looper.
 */
package com.jalnedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	private final String splashId = Common.SPLASH_ID;
	private final String proxyHost = System.getProperty("http.proxyHost");
	private final String proxyPort = System.getProperty("http.proxyPort");

	/** Every login goes to loopback: by default to a port where nothing listens. */
	@Before
	public void pointLoginAtLoopback() throws Exception {
		// Port 0 lets the operating system choose a free port, and closing the socket at once
		// leaves nothing listening there, so a login through this proxy has its connection
		// refused.
		try (ServerSocket free = new ServerSocket(0)) {
			proxyTo(free.getLocalPort());
		}
	}

	@After
	public void restore() {
		Common.SPLASH_ID = splashId;
		restoreProperty("http.proxyHost", proxyHost);
		restoreProperty("http.proxyPort", proxyPort);
	}

	@Test
	public void splashShowsAdThenMovesToMain() {
		LoginActivity splash = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals(Common.SPLASH_AD_DESC, ((TextView) splash.findViewById(R.id.text_desc)).getText().toString());
		assertEquals(1, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
		assertEquals(View.INVISIBLE, splash.findViewById(R.id.splashBg).getVisibility());
		assertFalse(splash.isFinishing());

		// Four seconds passes the stub's 3000 ms countdown (ticks at 0, 1 and 2 seconds, dismiss
		// at 3), after which the splash is expected to start MainActivity and finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertMovedToMain(splash);
	}

	@Test
	public void splashWithoutAdMovesToMain() {
		// An empty id makes the stub SplashAD post onNoAD; the test relies on setup having run
		// that post, so the move is checked without advancing the clock.
		Common.SPLASH_ID = "";
		LoginActivity splash = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertMovedToMain(splash);
	}

	@Test
	public void backAndHomeAreSwallowed() {
		LoginActivity splash = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// A true result means the key was consumed; KEYCODE_A must pass through with false.
		assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
		assertFalse(splash.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
	}

	@Test
	public void loginAsksTheServerInTheBackground() throws Exception {
		// Starts the loopback login server in its own JVM as a single-file source program with
		// port 0, so it picks a free port. The relative path means the test must run from the
		// project root.
		Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"stubs/login/LoginServer.java", "0").redirectErrorStream(true).start();
		try {
			String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
			// Takes the number after the last space, so "listening on 51234" gives 51234, and
			// routes the login through that server as its proxy.
			proxyTo(Integer.parseInt(line.substring(line.lastIndexOf(' ') + 1)));
			Robolectric.buildActivity(LoginActivity.class).setup();
			// The server builds uid as tp_<app_id>_<platform_id>, so this expects the request to
			// carry app_id 52 and platform_id 10.
			assertTrue(waitForLog(PlatformLoginUtil.TAG).contains("\"uid\":\"tp_52_10\""));
		} finally {
			// Kills the server JVM even when an assertion fails, so no process outlives the test.
			server.destroy();
		}
	}

	@Test
	public void failedLoginIsLoggedAndSplashMovesOn() throws Exception {
		LoginActivity splash = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Nothing listens on the proxy port chosen in pointLoginAtLoopback, so the connection is
		// refused and the activity is expected to log the ConnectException under its own tag; the
		// splash must still move on after the countdown.
		assertTrue(waitForLog("LoginActivity").contains("ConnectException"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertMovedToMain(splash);
	}

	@Test
	public void finishActivityFinishesTheSplashOnce() {
		LoginActivity splash = Robolectric.buildActivity(LoginActivity.class).setup().get();
		LoginActivity.finishActivity();
		assertTrue(splash.isFinishing());
		// A second call must leave the already finishing splash as it is and must not throw.
		LoginActivity.finishActivity();
		assertTrue(splash.isFinishing());
	}

	private static void assertMovedToMain(LoginActivity splash) {
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	/** Waits up to ten seconds for the login thread's first log line under tag. */
	static String waitForLog(String tag) throws InterruptedException {
		// 200 polls of 50 ms give the ten-second limit; if no line has arrived by then, get(0) on
		// the empty list throws IndexOutOfBoundsException and fails the caller.
		for (int i = 0; i < 200 && ShadowLog.getLogsForTag(tag).isEmpty(); i++) {
			Thread.sleep(50);
		}
		return ShadowLog.getLogsForTag(tag).get(0).msg;
	}

	private static void proxyTo(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	private static void restoreProperty(String key, String value) {
		// A property that was unset before the test is cleared instead, because System.setProperty
		// rejects a null value.
		if (value == null) {
			System.clearProperty(key);
		} else {
			System.setProperty(key, value);
		}
	}
}
