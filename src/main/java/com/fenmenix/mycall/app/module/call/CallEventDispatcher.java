/*
 * Shares call state with CallManager through its static fields. inCalling and pendingCall gate
 * incoming sessions, and callId and ready describe the current call. pendingFlag decides whether a
 * termination with no listeners ends the session here. Both callbacks are read from CallManager at
 * each event rather than cached, so registering or clearing one takes effect on the next event.
 * Only the incoming, outgoing, RTP-connectivity and termination handlers change that state; every
 * other handled event is a relay that passes its arguments unchanged. Incoming sessions start
 * activities through appContext, so it must be set before events arrive.
 */
package com.fenmenix.mycall.app.module.call;

import android.content.Intent;

import com.fenmenix.mycall.app.activity.CallVideoActivity;
import com.fenmenix.mycall.app.activity.CallVoiceActivity;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.zenrimex.lemon.Mtc;
import com.zenrimex.lemon.callback.MtcCallCb;

/**
 * Relays engine call events to the UI. Each handled event goes first to the call callback, then to
 * the random callback, and is skipped for whichever of them is null. The empty overrides drop
 * their events.
 */
final class CallEventDispatcher implements MtcCallCb.Callback {
    @Override
    public void mtcCallCbAddAudioFailed(int arg1) {
    }

    @Override
    public void mtcCallCbAddAudioOk(int arg1) {
    }

    @Override
    public void mtcCallCbAddAudioReq(int arg1) {
    }

    /**
     * Failing to add video does not end the call; the callbacks decide how to recover.
     */
    @Override
    public void mtcCallCbAddVideoFailed(int arg1) {
        // If the call callback throws, the exception leaves this method before the random callback
        // is reached. Every relay below uses the same order.
        CallStateListener callback = CallManager.getCallCallback();
        if (callback != null) {
            callback.onAddVideoFailed(arg1);
        }
        // The same variable is reused, so an object registered as both callbacks hears the event
        // twice.
        callback = CallManager.getRandomCallback();
        if (callback != null) {
            callback.onAddVideoFailed(arg1);
        }
    }

    @Override
    public void mtcCallCbAddVideoOk(int arg1) {
        // Only the listeners learn that video was added; CallManager.ready, set from the peer's
        // offer when the call came in, is not changed.
        CallStateListener callback = CallManager.getCallCallback();
        if (callback != null) {
            callback.onAddVideoOk(arg1);
        }
        callback = CallManager.getRandomCallback();
        if (callback != null) {
            callback.onAddVideoOk(arg1);
        }
    }

    @Override
    public void mtcCallCbAddVideoReq(int arg1) {
        // The peer's request is only relayed here, and accepting or refusing it is left to the
        // listeners.
        CallStateListener callback = CallManager.getCallCallback();
        if (callback != null) {
            callback.onAddVideoReq(arg1);
        }
        callback = CallManager.getRandomCallback();
        if (callback != null) {
            callback.onAddVideoReq(arg1);
        }
    }

    /**
     * hasEarlyMedia is passed through unchanged, so each listener must read the engine's value
     * itself.
     */
    @Override
    public void mtcCallCbAlerted(int cid, int hasEarlyMedia) {
        CallStateListener callback = CallManager.getCallCallback();
        if (callback != null) {
            callback.onAlerted(cid, hasEarlyMedia);
        }
        callback = CallManager.getRandomCallback();
        if (callback != null) {
            callback.onAlerted(cid, hasEarlyMedia);
        }
    }

    @Override
    public void mtcCallCbCamDisconned(int arg1) {
    }

    @Override
    public void mtcCallCbCaptureFramerate(int arg1, int arg2) {
    }

    @Override
    public void mtcCallCbCaptureSize(int arg1, int arg2, int arg3) {
        // The three integers are forwarded in the engine's order with no checks.
        CallStateListener callback = CallManager.getCallCallback();
        if (callback != null) {
            callback.onCaptureSize(arg1, arg2, arg3);
        }
        callback = CallManager.getRandomCallback();
        if (callback != null) {
            callback.onCaptureSize(arg1, arg2, arg3);
        }
    }

    @Override
    public void mtcCallCbForwarded(int arg1) {
    }

    @Override
    public void mtcCallCbHeld(int arg1) {
        // A hold started by the peer arrives here, and so does a local HoldOk, so both end in
        // onHeld.
        CallStateListener callback = CallManager.getCallCallback();
        if (callback != null) {
            callback.onHeld(arg1);
        }
        callback = CallManager.getRandomCallback();
        if (callback != null) {
            callback.onHeld(arg1);
        }
    }

    @Override
    public void mtcCallCbHoldFailed(int arg1) {
        // A failed hold changes no CallManager state, and only the listeners are told.
        CallStateListener callback = CallManager.getCallCallback();
        if (callback != null) {
            callback.onHoldFailed(arg1);
        }
        callback = CallManager.getRandomCallback();
        if (callback != null) {
            callback.onHoldFailed(arg1);
        }
    }

    /**
     * A hold that succeeds is reported as onHeld, the same as a peer-initiated hold, so listeners
     * cannot tell the two apart.
     */
    @Override
    public void mtcCallCbHoldOk(int arg1) {
        CallStateListener callback = CallManager.getCallCallback();
        if (callback != null) {
            callback.onHeld(arg1);
        }
        callback = CallManager.getRandomCallback();
        if (callback != null) {
            callback.onHeld(arg1);
        }
    }

    /**
     * An incoming session is rejected when an app call is active or a phone call is pending.
     * Otherwise a B-peer session goes to the random callback and any other session opens a call
     * screen.
     */
    @Override
    public void mtcCallCbIncoming(int cid) {
        DebugLog.logInfo("JHCallManager", "mtcCallCbIncoming:" + cid);
        // A second call is never queued. It is ended at once, and Term.wav plays so the local user
        // hears that it was refused.
        if (CallManager.inCalling) {
            // The refused session is ended the same way in both branches. callId and inCalling
            // stay as they are, so the call already in progress is untouched.
            Mtc.Mtc_SessTerm(cid, 1, "挂断");
            new RingtonePlayer().playAsset(CallManager.appContext, "Term.wav", false, 0L);
        } else if (CallManager.pendingCall) {
            Mtc.Mtc_SessTerm(cid, 1, "挂断");
            new RingtonePlayer().playAsset(CallManager.appContext, "Term.wav", false, 0L);
        } else {
            Intent intent;
            // A B-peer session with no random callback registered has nobody to answer it, so it
            // is ended at once.
            if (Mtc.Mtc_SessPeerIsB(cid)) {
                CallStateListener callback = CallManager.getRandomCallback();
                if (callback != null) {
                    callback.onIncoming(cid);
                } else {
                    // The unanswered B-peer session is ended without the Term.wav sound used for
                    // refusals, and without touching inCalling.
                    Mtc.Mtc_SessTerm(cid, 0, "挂断");
                }
            } else {
                // callId and ready must be set before the activity starts, because the activity
                // reads them from CallManager.
                CallManager.callId = cid;
                // Whether the peer offered video decides the screen: an offer opens the video
                // screen, otherwise the voice screen opens.
                CallManager.ready = Mtc.Mtc_SessPeerOfferVideo(cid);
                if (CallManager.ready) { // 视频
                    intent = new Intent(CallManager.appContext, CallVideoActivity.class);
                    // 872415232 is 0x34000000, so a running call screen is reused instead of being
                    // stacked.
                    intent.addFlags(872415232); //FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP
                    // sess_id repeats cid, so the screen can read the session from either the
                    // extra or CallManager.callId.
                    intent.putExtra("sess_id", cid);
                    CallManager.appContext.startActivity(intent);
                } else {
                    // The voice branch uses the same flags and extra as the video branch; only the
                    // activity class differs.
                    intent = new Intent(CallManager.appContext, CallVoiceActivity.class);
                    intent.addFlags(872415232); //FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP
                    intent.putExtra("sess_id", cid);
                    CallManager.appContext.startActivity(intent);
                }
                // The call counts as active as soon as the screen is launched, so any later
                // incoming session is rejected.
                CallManager.inCalling = true;
                DebugLog.logInfo("JHCallManager", "isInCalling:" + CallManager.inCalling);
            }
        }
    }

    @Override
    public void mtcCallCbInfo(int arg1, String arg2) {
        // The integer and the string are handed over exactly as the engine sent them.
        CallStateListener callback = CallManager.getCallCallback();
        if (callback != null) {
            callback.onInfo(arg1, arg2);
        }
        callback = CallManager.getRandomCallback();
        if (callback != null) {
            callback.onInfo(arg1, arg2);
        }
    }

    @Override
    public void mtcCallCbMdfyAcpt(int arg1) {
    }

    @Override
    public void mtcCallCbMdfyReq(int arg1) {
    }

    @Override
    public void mtcCallCbMdfyed(int arg1) {
    }

    @Override
    public void mtcCallCbNetStaChanged(int arg1, boolean arg2, boolean arg3, int arg4) {
        // All four network values are forwarded untouched, and no call state changes.
        CallStateListener callback = CallManager.getCallCallback();
        if (callback != null) {
            callback.onNetStateChanged(arg1, arg2, arg3, arg4);
        }
        callback = CallManager.getRandomCallback();
        if (callback != null) {
            callback.onNetStateChanged(arg1, arg2, arg3, arg4);
        }
    }

    /**
     * callId is recorded only when a call callback exists. A call started only through the random
     * callback leaves callId unchanged.
     */
    @Override
    public void mtcCallCbOutgoing(int arg1) {
        CallStateListener callback = CallManager.getCallCallback();
        if (callback != null) {
            // callId is written before onOutgoing runs, so the listener can already read it.
            CallManager.callId = arg1;
            callback.onOutgoing(arg1);
        }
        callback = CallManager.getRandomCallback();
        if (callback != null) {
            callback.onOutgoing(arg1);
        }
    }

    @Override
    public void mtcCallCbPracked(int arg1) {
    }

    @Override
    public void mtcCallCbRedirect(int arg1) {
    }

    @Override
    public void mtcCallCbRefered(int arg1) {
    }

    @Override
    public void mtcCallCbRenderStarted(int arg1) {
    }

    @Override
    public void mtcCallCbReplaceFailed(int arg1) {
        // Replace events, whether they succeed, fail or are received, are relayed only and leave
        // callId unchanged, even though a session may have been swapped.
        CallStateListener callback = CallManager.getCallCallback();
        if (callback != null) {
            callback.onReplaceFailed(arg1);
        }
        callback = CallManager.getRandomCallback();
        if (callback != null) {
            callback.onReplaceFailed(arg1);
        }
    }

    @Override
    public void mtcCallCbReplaceOk(int arg1) {
        CallStateListener callback = CallManager.getCallCallback();
        if (callback != null) {
            callback.onReplaceOk(arg1);
        }
        callback = CallManager.getRandomCallback();
        if (callback != null) {
            callback.onReplaceOk(arg1);
        }
    }

    @Override
    public void mtcCallCbReplaced(int arg1) {
        CallStateListener callback = CallManager.getCallCallback();
        if (callback != null) {
            callback.onReplaced(arg1);
        }
        callback = CallManager.getRandomCallback();
        if (callback != null) {
            callback.onReplaced(arg1);
        }
    }

    @Override
    public void mtcCallCbRmvAudioFailed(int arg1) {
    }

    @Override
    public void mtcCallCbRmvAudioOk(int arg1) {
    }

    @Override
    public void mtcCallCbRmvVideoFailed(int arg1) {
        CallStateListener callback = CallManager.getCallCallback();
        if (callback != null) {
            callback.onRmvVideoFailed(arg1);
        }
        callback = CallManager.getRandomCallback();
        if (callback != null) {
            callback.onRmvVideoFailed(arg1);
        }
    }

    @Override
    public void mtcCallCbRmvVideoOk(int arg1) {
        CallStateListener callback = CallManager.getCallCallback();
        if (callback != null) {
            callback.onRmvVideoOk(arg1);
        }
        callback = CallManager.getRandomCallback();
        if (callback != null) {
            callback.onRmvVideoOk(arg1);
        }
    }

    @Override
    public void mtcCallCbSetError(int arg1, int arg2) {
    }

    /**
     * Only the call callback's path marks the app as in a call here. RTP connectivity on the
     * random path leaves inCalling alone.
     */
    @Override
    public void mtcCallCbSetRtpConnectivity(int arg1, boolean arg2) {
        CallStateListener callback = CallManager.getCallCallback();
        if (callback != null) {
            callback.onRtpConnectivity(arg1, arg2);
            // The flag is set after the listener returns and whatever arg2 holds, so a report
            // carrying false still marks the call as active.
            CallManager.inCalling = true;
            DebugLog.logInfo("JHCallManager", "isInCalling:" + CallManager.inCalling);
        }
        callback = CallManager.getRandomCallback();
        if (callback != null) {
            callback.onRtpConnectivity(arg1, arg2);
        }
    }

    @Override
    public void mtcCallCbTalking(int arg1) {
        // Talking changes no CallManager state; inCalling comes only from an incoming screen
        // launch or from RTP connectivity.
        CallStateListener callback = CallManager.getCallCallback();
        if (callback != null) {
            callback.onTalking(arg1);
        }
        callback = CallManager.getRandomCallback();
        if (callback != null) {
            callback.onTalking(arg1);
        }
    }

    /**
     * Only one path handles termination. The call callback takes priority. The random callback
     * runs only when no call callback exists, and then clears inCalling.
     */
    @Override
    public void mtcCallCbTermed(int arg1, int arg2, String arg3) {
        CallStateListener callback = CallManager.getCallCallback();
        if (callback != null) {
            // On this path the reason string arg3 is dropped, and ready, inCalling and callId are
            // left for the listener to reset.
            callback.onTermed(arg1, arg2);
        } else {
            DebugLog.logInfo("JHCallManager", "mtcCallCbTermed:(callback == null)  dwStatCode：" + arg2 + "---pcReason:" + arg3);
            callback = CallManager.getRandomCallback();
            if (callback != null) {
                // Cleared before onTermed runs, so the random listener already sees no call in
                // progress.
                CallManager.inCalling = false;
                callback.onTermed(arg1, arg2);
            } else {
                // While a call is pending the session is not ended here, so that it is left to the
                // pending flow.
                if (CallManager.pendingFlag) {//isCallMore 是否有呼叫
                    DebugLog.logInfo("JHCallManager", "mtcCallCbTermed:(callback == null)__isCallMore：" + CallManager.pendingFlag);
                } else {
                    DebugLog.logInfo("JHCallManager", "mtcCallCbTermed:(callback == null)__is No CallMore：" + CallManager.pendingFlag);
                    Mtc.Mtc_SessTerm(arg1, 1, "挂断"); // 结束会话
                }
                // Both pending branches reset the call state; for example, callId becomes -1. A
                // later incoming session is then no longer refused because of inCalling.
                CallManager.ready = false;
                CallManager.inCalling = false;
                CallManager.callId = -1;
                DebugLog.logInfo("JHCallManager", "isInCalling:" + CallManager.inCalling);
            }
        }
    }

    @Override
    public void mtcCallCbTrsfAcpt(int arg1) {
    }

    @Override
    public void mtcCallCbTrsfFailed(int arg1) {
    }

    @Override
    public void mtcCallCbTrsfTerm(int arg1) {
    }

    @Override
    public void mtcCallCbUnHeld(int arg1) {
        CallStateListener callback = CallManager.getCallCallback();
        if (callback != null) {
            callback.onUnHeld(arg1);
        }
        callback = CallManager.getRandomCallback();
        if (callback != null) {
            callback.onUnHeld(arg1);
        }
    }

    @Override
    public void mtcCallCbUnHoldFailed(int arg1) {
        // A failed unhold is relayed only, so the call stays held as far as this class knows.
        CallStateListener callback = CallManager.getCallCallback();
        if (callback != null) {
            callback.onUnHoldFailed(arg1);
        }
        callback = CallManager.getRandomCallback();
        if (callback != null) {
            callback.onUnHoldFailed(arg1);
        }
    }

    /**
     * Like HoldOk, a successful unhold is reported through onUnHeld.
     */
    @Override
    public void mtcCallCbUnHoldOk(int arg1) {
        CallStateListener callback = CallManager.getCallCallback();
        if (callback != null) {
            callback.onUnHeld(arg1);
        }
        callback = CallManager.getRandomCallback();
        if (callback != null) {
            callback.onUnHeld(arg1);
        }
    }

    @Override
    public void mtcCallCbVideoIncomingSta(int arg1, int arg2, int arg3) {
    }

    @Override
    public void mtcCallCbVideoOutgoingSta(int arg1, int arg2, int arg3) {
    }

    @Override
    public void mtcCallCbVideoProtectSta(int arg1, int arg2, int arg3) {
    }

    @Override
    public void mtcCallCbVideoSize(int arg1, int arg2, int arg3, int arg4) {
        // The four size values go to both callbacks unchanged, in the engine's order.
        CallStateListener callback = CallManager.getCallCallback();
        if (callback != null) {
            callback.onVideoSize(arg1, arg2, arg3, arg4);
        }
        callback = CallManager.getRandomCallback();
        if (callback != null) {
            callback.onVideoSize(arg1, arg2, arg3, arg4);
        }
    }
}
