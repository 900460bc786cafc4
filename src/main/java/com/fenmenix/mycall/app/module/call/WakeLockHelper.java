/*
 * Keeps a single static wake lock, created on the first acquire from SipConnectManager.context,
 * which must be set by then.
 */
package com.fenmenix.mycall.app.module.call;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.PowerManager;
import android.util.Log;

public class WakeLockHelper {
	private static PowerManager.WakeLock wakeLock;

	public static void releaseWakeLock() {
		if ((wakeLock != null) && (wakeLock.isHeld()))
			wakeLock.release();
	}

	@SuppressLint("Wakelock")
	public static void acquireWakeLock(long timeout) {
		// A lock that is already held is released first, so repeated calls do not stack holds. A
		// negative timeout acquires with no time limit, so -1 holds until releaseWakeLock.
		if ((wakeLock == null)) {
			Log.d("dev", "");
			wakeLock = ((PowerManager) SipConnectManager.context.getSystemService(Context.POWER_SERVICE))
					.newWakeLock(1,"");
		} else
			if (wakeLock.isHeld()) {
					wakeLock.release();
		}

		if (timeout < 0)
			wakeLock.acquire();
		else
			wakeLock.acquire(timeout);
	}
}
