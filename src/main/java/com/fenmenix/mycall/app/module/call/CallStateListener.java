/*
 * Declares the call events a listener receives, one method each, most of them keyed by the engine
 * session id.
 */
package com.fenmenix.mycall.app.module.call;

/**
 * The listener contract that CallEventDispatcher fans engine events out to. The int passed as cid is
 * the engine session id.
 */
public interface CallStateListener {
    void onIncoming(int cid);

    void onCaptureSize(int aLong, int aLong1, int width);

    void onVideoSize(int aLong, int aLong1, int width, int height);

    void onInfo(int time, String userId);

    void onNetStateChanged(int aLong, boolean aBoolean, boolean aBoolean1, int height);

    /**
     * This, onPhoneRinging and onPhoneIdle are the only events that carry no session id.
     */
    void onPhoneBusy(boolean isCallMore);

    void onOutgoing(int cid);

    void onAlerted(int cid, int hasEarlyMedia);

    void onRtpConnectivity(int cid, boolean connected);

    void onTalking(int cid);

    void onTermed(int cid, int i);

    void onAddVideoReq(int cid);

    void onReplaced(int cid);

    void onReplaceOk(int cid);

    void onReplaceFailed(int cid);

    void onHeld(int cid);

    void onUnHeld(int cid);

    void onHoldFailed(int cid);

    void onPhoneRinging();

    void onUnHoldFailed(int cid);

    void onPhoneIdle();

    void onAddVideoOk(int cid);

    void onAddVideoFailed(int cid);

    void onRmvVideoOk(int cid);

    void onRmvVideoFailed(int cid);

}
