/*
 * Turns TelephonyManager call states into CallManager.pendingCall and listener callbacks. Ringing
 * and off-hook set the flag, and idle clears it. Each recognised state then reports the new flag
 * through onPhoneBusy.
 */
package com.fenmenix.mycall.app.module.call;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Tracks phone calls on the cellular network so that app calls can react. pendingCall blocks new
 * incoming app sessions while the phone is busy.
 */
class PhoneCallStateListener extends PhoneStateListener {

    @Override
    public void onCallStateChanged(int state, String number) {
        if (TelephonyManager.CALL_STATE_RINGING == state) { //1  来电响铃
            CallStateListener callback = CallManager.getCallCallback();
            if (callback != null)
                callback.onPhoneRinging();
            callback = CallManager.getRandomCallback();
            if (callback != null) {
                callback.onPhoneRinging();
            }
            // Runs after both onPhoneRinging calls, once per ringing event.
            CallManager.notifyListeners();
            // The listeners are notified before pendingCall is set, so during onPhoneRinging they
            // still see the old value.
            CallManager.pendingCall = true;
        } else if (TelephonyManager.CALL_STATE_OFFHOOK == state) { //2 摘机(拨打电话)
            // Off-hook sets the flag before notifying, which is the reverse of the ringing order.
            // This state calls no onPhone method of its own.
            CallManager.pendingCall = true;
            CallManager.notifyListeners();
        } else if (TelephonyManager.CALL_STATE_IDLE == state) { //0	无任何状态
            CallStateListener callback = CallManager.getCallCallback();
            if (callback != null)
                callback.onPhoneIdle();
            callback = CallManager.getRandomCallback();
            if (callback != null) {
                callback.onPhoneIdle();
            }
            // Idle clears the flag without calling notifyListeners, so only the two callbacks
            // learn of it.
            CallManager.pendingCall = false;
        } else {
            // Any other state returns early and skips the busy notification below.
            return;
        }
        // The random callback hears onPhoneBusy only when a call callback is also registered.
        CallStateListener callback = CallManager.getCallCallback();
        if (callback != null) {
            // pendingCall holds the new value at this point: true after ringing or off-hook, false
            // after idle.
            callback.onPhoneBusy(CallManager.pendingCall);
            callback = CallManager.getRandomCallback();
            if (callback != null) {
                callback.onPhoneBusy(CallManager.pendingCall);
            }
        }
    }
}
