/*
 * Runs app start-up in Robolectric twice and checks which screen each run ends on: first with no
 * stored login, then after registering a user through LoginUtil against the stub server. start()
 * opens the launch intent, then opens whatever activity each screen started, and leaves the last
 * activity in the static screen field for the test to inspect. Registration must come between the
 * two starts, because the login it saves is what changes where the second run ends.
 */
package com.fenmenix.mycall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.fenmenix.mycall.app.activity.LoginVerifyPhoneNumActivity;
import com.fenmenix.mycall.common.tools.LoginUtil;
import com.fenmenix.mycall.entity.LoginEntity;
import com.fenmenix.mycall.stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): runs the app from its launcher against the stub server, follows each
 * activity the app starts, saves a screenshot of each screen under target/screens/ and prints the
 * chain. A fresh install ends on the login screen; a stored login ends on the main tabs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@Test
	public void freshInstallShowsLoginAndStoredLoginShowsTabs() throws Exception {
		StubServer server = AppRun.server();
		assertEquals("LoginMainActivity", last(start("fresh")));
		// During the first-run guide the login buttons are hidden; a swipe on its last page
		// shows them, and they work.
		View bottom = screen.findViewById(R.id.loginmain_bottom);
		assertFalse(bottom.isShown());
		ViewPager guide = (ViewPager) screen.findViewById(R.id.viewpager_guide);
		// Jumps the guide to page index 3 before swiping; the swipe drags from x=300 to x=100, 200
		// px to the left.
		guide.setCurrentItem(3);
		View lastPage = guide.getChildAt(guide.getChildCount() - 1);
		lastPage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0));
		lastPage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 100, 0));
		assertTrue(bottom.isShown());
		screen.findViewById(R.id.loginmain_loginbtn).performClick();
		// The click must start the phone-number verification screen, which is checked by the class
		// name in the started intent.
		assertEquals(LoginVerifyPhoneNumActivity.class.getName(), AppRun.nextStarted(1000).getComponent().getClassName());

		// Register the way RegisterUserActivity does, which stores the login.
		final Application app = RuntimeEnvironment.getApplication();
		// A one-slot array, because the lambdas can only capture effectively final locals; each
		// callback writes its result into the slot.
		final Object[] result = new Object[1];
		// The auth-code request runs first so the stub server holds an SMS code for this number
		// for getSmsCode to return.
		LoginUtil.requestAuthCode(app, "0086", "13800000001", 2, (ok, o) -> result[0] = ok);
		assertTrue(AppRun.waitFor(() -> result[0] != null, 10000));
		// Cleared so the next wait sees the registration callback and not the auth-code result
		// still in the slot.
		result[0] = null;
		LoginUtil.registerUser(app, "0086", "13800000001", "abc123", server.getSmsCode("13800000001"), "小明", null,
				(ok, o) -> result[0] = o);
		assertTrue(AppRun.waitFor(() -> result[0] != null, 10000));
		// The saved login is what makes the second start end on the tabs instead of the login
		// screen.
		LoginUtil.saveLoginInfo(app, (LoginEntity) result[0]);

		assertEquals("TabsActivity", last(start("stored")));
		// The main tabs start LAN discovery; once they close, its service stops and so do its
		// broadcasting and receiving threads.
		assertTrue(AppRun.waitFor(() -> discoveryThreads() == 2, 3000));
		AppRun.closeScreens();
		assertTrue(AppRun.waitFor(() -> discoveryThreads() == 0, 6000));
	}

	/** The live threads of MyCallWifiService. */
	static int discoveryThreads() {
		int n = 0;
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			String c = t.getClass().getName();
			// Threads are matched by class-name suffix, so threads of both kinds in any package
			// ending in service are counted.
			n += t.isAlive() && (c.endsWith("service.BroadcastSenderThread") || c.endsWith("service.WifiReceiveThread")) ? 1 : 0;
		}
		return n;
	}

	/** The screen the last start ended on. */
	static Activity screen;

	/** Starts the launcher activity and follows the chain of screens; returns their names. */
	static List<String> start(String run) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		List<String> chain = new ArrayList<String>();
		// The cap of 10 screens stops the walk if activities keep starting one another.
		while (intent != null && chain.size() < 10) {
			// screen is overwritten on every pass, so after the loop it holds the last activity
			// opened.
			Activity activity = screen = AppRun.open(intent);
			String name = activity.getClass().getSimpleName();
			intent = AppRun.nextStarted(3000);
			// The name is built from chain.size() before the add, so a LoginMainActivity opened
			// third in run "fresh" is saved as fresh-2-LoginMainActivity.
			AppRun.screenshot(activity, run + "-" + chain.size() + "-" + name);
			chain.add(name);
		}
		System.out.println("[start] " + run + ": " + String.join(" -> ", chain));
		return chain;
	}

	static String last(List<String> chain) {
		// Throws on an empty chain; start only returns one when the package has no launch intent.
		return chain.get(chain.size() - 1);
	}
}
