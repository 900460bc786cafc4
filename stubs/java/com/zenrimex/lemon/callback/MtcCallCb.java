/*
 * Stand-in for the call engine (the native SIP/media library the app was built with): the
 * dispatcher of call session events (outgoing, alerted, incoming, talking, terminated, hold,
 * video ...).
 * The engine calls the static methods, which hand each event to the callback the app registered;
 * an event with no callback registered is logged and dropped.
 */
package com.zenrimex.lemon.callback;

import android.util.Log;

public class MtcCallCb {

	public interface Callback {
		void mtcCallCbAddAudioFailed(int sessId);

		void mtcCallCbAddAudioOk(int sessId);

		void mtcCallCbAddAudioReq(int sessId);

		void mtcCallCbAddVideoFailed(int sessId);

		void mtcCallCbAddVideoOk(int sessId);

		void mtcCallCbAddVideoReq(int sessId);

		void mtcCallCbAlerted(int sessId, int alertType);

		void mtcCallCbCamDisconned(int sessId);

		void mtcCallCbCaptureFramerate(int sessId, int framerate);

		void mtcCallCbCaptureSize(int sessId, int width, int height);

		void mtcCallCbForwarded(int sessId);

		void mtcCallCbHeld(int sessId);

		void mtcCallCbHoldFailed(int sessId);

		void mtcCallCbHoldOk(int sessId);

		void mtcCallCbIncoming(int sessId);

		void mtcCallCbInfo(int sessId, String info);

		void mtcCallCbMdfyAcpt(int sessId);

		void mtcCallCbMdfyReq(int sessId);

		void mtcCallCbMdfyed(int sessId);

		void mtcCallCbNetStaChanged(int sessId, boolean video, boolean send, int status);

		void mtcCallCbOutgoing(int sessId);

		void mtcCallCbPracked(int sessId);

		void mtcCallCbRedirect(int sessId);

		void mtcCallCbRefered(int sessId);

		void mtcCallCbRenderStarted(int sessId);

		void mtcCallCbReplaceFailed(int sessId);

		void mtcCallCbReplaceOk(int sessId);

		void mtcCallCbReplaced(int sessId);

		void mtcCallCbRmvAudioFailed(int sessId);

		void mtcCallCbRmvAudioOk(int sessId);

		void mtcCallCbRmvVideoFailed(int sessId);

		void mtcCallCbRmvVideoOk(int sessId);

		void mtcCallCbSetError(int sessId, int error);

		void mtcCallCbSetRtpConnectivity(int sessId, boolean connected);

		void mtcCallCbTalking(int sessId);

		void mtcCallCbTermed(int sessId, int statCode, String reason);

		void mtcCallCbTrsfAcpt(int sessId);

		void mtcCallCbTrsfFailed(int sessId);

		void mtcCallCbTrsfTerm(int sessId);

		void mtcCallCbUnHeld(int sessId);

		void mtcCallCbUnHoldFailed(int sessId);

		void mtcCallCbUnHoldOk(int sessId);

		void mtcCallCbVideoIncomingSta(int sessId, int status, int param);

		void mtcCallCbVideoOutgoingSta(int sessId, int status, int param);

		void mtcCallCbVideoProtectSta(int sessId, int status, int param);

		void mtcCallCbVideoSize(int sessId, int width, int height, int orient);
	}

	private static Callback sCallback;

	public static void setCallback(Callback callback) {
		sCallback = callback;
	}

	/** The registered callback; with none the event is logged and dropped (null). */
	private static Callback callback(String event) {
		Callback callback = sCallback;
		if (callback == null) {
			Log.w("MtcCallCb", event + ": no callback");
		}
		return callback;
	}

	public static void mtcCallCbAddVideoFailed(int sessId) {
		Callback callback = callback("mtcCallCbAddVideoFailed");
		if (callback != null) {
			callback.mtcCallCbAddVideoFailed(sessId);
		}
	}

	public static void mtcCallCbAddVideoOk(int sessId) {
		Callback callback = callback("mtcCallCbAddVideoOk");
		if (callback != null) {
			callback.mtcCallCbAddVideoOk(sessId);
		}
	}

	public static void mtcCallCbAddVideoReq(int sessId) {
		Callback callback = callback("mtcCallCbAddVideoReq");
		if (callback != null) {
			callback.mtcCallCbAddVideoReq(sessId);
		}
	}

	public static void mtcCallCbAlerted(int sessId, int alertType) {
		Callback callback = callback("mtcCallCbAlerted");
		if (callback != null) {
			callback.mtcCallCbAlerted(sessId, alertType);
		}
	}

	public static void mtcCallCbHoldOk(int sessId) {
		Callback callback = callback("mtcCallCbHoldOk");
		if (callback != null) {
			callback.mtcCallCbHoldOk(sessId);
		}
	}

	/** Whether the incoming call reached the app's callback. */
	public static boolean mtcCallCbIncoming(int sessId) {
		Callback callback = callback("mtcCallCbIncoming");
		if (callback != null) {
			callback.mtcCallCbIncoming(sessId);
		}
		return callback != null;
	}

	public static void mtcCallCbOutgoing(int sessId) {
		Callback callback = callback("mtcCallCbOutgoing");
		if (callback != null) {
			callback.mtcCallCbOutgoing(sessId);
		}
	}

	public static void mtcCallCbRmvVideoOk(int sessId) {
		Callback callback = callback("mtcCallCbRmvVideoOk");
		if (callback != null) {
			callback.mtcCallCbRmvVideoOk(sessId);
		}
	}

	public static void mtcCallCbSetRtpConnectivity(int sessId, boolean connected) {
		Callback callback = callback("mtcCallCbSetRtpConnectivity");
		if (callback != null) {
			callback.mtcCallCbSetRtpConnectivity(sessId, connected);
		}
	}

	public static void mtcCallCbTalking(int sessId) {
		Callback callback = callback("mtcCallCbTalking");
		if (callback != null) {
			callback.mtcCallCbTalking(sessId);
		}
	}

	public static void mtcCallCbTermed(int sessId, int statCode, String reason) {
		Callback callback = callback("mtcCallCbTermed");
		if (callback != null) {
			callback.mtcCallCbTermed(sessId, statCode, reason);
		}
	}

	public static void mtcCallCbUnHoldOk(int sessId) {
		Callback callback = callback("mtcCallCbUnHoldOk");
		if (callback != null) {
			callback.mtcCallCbUnHoldOk(sessId);
		}
	}
}
