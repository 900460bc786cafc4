/*
 * Waits for a session id and then asks for the call to be hung up. Each run does one of three
 * things. If the call has already ended, it stops. If not, it sends message 3 to the activity's
 * uiHandler. While sessionId is still -1, it instead re-posts itself on the activity's handler
 * after 50 ms, and pendingReason counts these retries.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.app.manager.DebugLog;

/**
 *  线程挂断通话
 *
 */
class CallTermWatcher extends Thread {

    final CallVoiceActivity activity;

    CallTermWatcher(CallVoiceActivity callactivity) {
        activity = callactivity;
    }

    public void run() {
        if(activity.ended) {
            DebugLog.logError("CallVoiceActivity","isTermed!!!!!    :mCalledId------sHandler:" + activity.sessionId);
            return;
        }

        // Gives up waiting after 61 re-posts, about 3 s at 50 ms apart, and still asks for
        // termination.
        if(activity.pendingReason > 60) {
            DebugLog.logWarn("YSL","Mtc_SessTerm（count >60）:mCalledId------sHandler:" + activity.sessionId );
            activity.uiHandler.sendEmptyMessage(3);
            return;
        }

        DebugLog.logInfo("YSL","Mtc_SessTerm:mCalledId:" + activity.sessionId,true );
        if (activity.sessionId != -1) {
            DebugLog.logWarn("YSL","Mtc_SessTerm:mCalledId------sHandler:" + activity.sessionId );
            activity.uiHandler.sendEmptyMessage(3);
        } else {
            // Posting this object as a Runnable calls run() again on the handler's thread; the
            // thread is not started again.
            activity.handler.postDelayed(this, 50);
            activity.pendingReason++;
        }
    }
}
