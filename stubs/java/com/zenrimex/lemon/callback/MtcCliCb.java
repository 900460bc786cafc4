/*
 * Stand-in for the call engine (the native SIP/media library the app was built with): the
 * dispatcher of client events (login, registration refresh, logout).
 * The engine calls the static methods, which hand each event to the callback the app registered;
 * an event with no callback registered is logged and dropped.
 */
package com.zenrimex.lemon.callback;

import android.util.Log;

public class MtcCliCb {

	public interface Callback {
		void mtcCliCbLclLoginOk();

		void mtcCliCbLclLogout();

		void mtcCliCbLoginFailed(int statCode);

		void mtcCliCbRefreshFailed(boolean userUnregistered, int statCode);

		void mtcCliCbRefreshOk(boolean refreshed, boolean unauthorized);

		void mtcCliCbRegFailed(int statCode);

		void mtcCliCbRegOk();

		void mtcCliCbServLoginOk();

		void mtcCliCbServLogout(boolean success, int statCode, int remark);
	}

	private static Callback sCallback;

	public static void setCallback(Callback callback) {
		sCallback = callback;
	}

	public static void mtcCliCbLoginFailed(int statCode) {
		Callback callback = sCallback;
		if (callback == null) {
			Log.w("MtcCliCb", "mtcCliCbLoginFailed: no callback");
			return;
		}
		callback.mtcCliCbLoginFailed(statCode);
	}

	public static void mtcCliCbServLoginOk() {
		Callback callback = sCallback;
		if (callback == null) {
			Log.w("MtcCliCb", "mtcCliCbServLoginOk: no callback");
			return;
		}
		callback.mtcCliCbServLoginOk();
	}

	public static void mtcCliCbServLogout(boolean success, int statCode, int remark) {
		Callback callback = sCallback;
		if (callback == null) {
			Log.w("MtcCliCb", "mtcCliCbServLogout: no callback");
			return;
		}
		callback.mtcCliCbServLogout(success, statCode, remark);
	}
}
