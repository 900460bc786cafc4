/*
 * Stand-in for the call engine (the native SIP/media library the app was built with): the
 * dispatcher of call-log events (loading, erasing, missed calls).
 * The engine calls the static methods, which hand each event to the callback the app registered;
 * an event with no callback registered is logged and dropped.
 */
package com.zenrimex.lemon.callback;

import android.util.Log;

public class MtcLogCb {

	public interface LogsCallback {
		void Mtc_LogCbAllErased();

		void Mtc_LogCbLoadFailed(int reason);

		void Mtc_LogCbLoadOk();

		void Mtc_LogCbLoading(int loaded, int waiting);

		void Mtc_LogCbMissCall(int type, int time, String phone);
	}

	private static LogsCallback sCallback;

	public static void registerCallback(LogsCallback callback) {
		sCallback = callback;
	}

	public static void Mtc_LogCbMissCall(int type, int time, String phone) {
		LogsCallback callback = sCallback;
		if (callback == null) {
			Log.w("MtcLogCb", "Mtc_LogCbMissCall: no callback");
			return;
		}
		callback.Mtc_LogCbMissCall(type, time, phone);
	}
}
