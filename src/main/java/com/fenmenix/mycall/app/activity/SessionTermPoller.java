/*
 * Self-rescheduling check that waits for a session id and then asks the UI handler, through
 * message 3, to terminate the call. While sessionId is -1 it reposts itself every 50 ms. After
 * more than 60 retries, about three seconds, it sends message 3 anyway.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.app.manager.DebugLog;

/**
 * 结束会话轮询器（电话）
 */
class SessionTermPoller extends Thread {

	final CallVideoActivity activity;

	SessionTermPoller(CallVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Once callFinished is set, the poller only logs and stops rescheduling itself.
		if (activity.callFinished) {
			DebugLog.logError("CallVideoActivity", "isTermed!!!!!    :mCalledId------sHandler:"
					+ activity.sessionId);
		} else if (activity.finishCounter > 60) {
			DebugLog.logError("CallVideoActivity",
					"Mtc_SessTerm(count >50):mCalledId------sHandler:"
							+ activity.sessionId);
			activity.uiHandler.sendEmptyMessage(3);
		} else {
			DebugLog.logInfo("CallVideoActivity", "Mtc_SessTerm:mCalledId:"
					+ activity.sessionId);
			if (activity.sessionId != -1) {
				DebugLog.logError("CallVideoActivity",
						"Mtc_SessTerm:mCalledId------sHandler:"
								+ activity.sessionId);
				activity.uiHandler
						.sendEmptyMessage(3);
			} else {
				activity.handler.postDelayed(this, 50);
				activity.finishCounter++;
			}
		}
	}
}
