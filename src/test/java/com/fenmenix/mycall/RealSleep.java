/*
 * Extends ShadowPausedSystemClock, so every other SystemClock call keeps Robolectric's paused
 * behaviour. Only sleep is replaced, and it blocks the calling thread with Thread.sleep for the
 * given milliseconds.
 */
package com.fenmenix.mycall;

import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Robolectric's SystemClock.sleep moves its clock on at once, so the app's endless animation
 * threads (GifRefreshThread) would race the clock that the tests' screens count on: here
 * SystemClock.sleep sleeps, as on a device, and leaves the clock to the test.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class RealSleep extends ShadowPausedSystemClock {

	@Implementation
	protected static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// The interrupt flag is set again so the calling thread can still see that it was
			// interrupted.
			Thread.currentThread().interrupt();
		}
	}
}
