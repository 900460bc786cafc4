/*
 * Handles the relogin alarm: with no network check queued and the state NO_AUTH, LOGINED or
 * LOGOUTED, it logs in again.
 */
package com.fenmenix.mycall.app.module.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ReloginReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!CallStateHolder.hasPendingRefresh()) {
            switch (CallStateHolder.getState()) {
                case CallStateHolder.STATE_NO_AUTH:
                case CallStateHolder.STATE_LOGINED:
                case CallStateHolder.STATE_LOGOUTED:
                    CallStateHolder.login();
                    return;
            }
        }
        // Any other case, such as a queued check or STATE_LOGINING, cancels the alarm and resets
        // the delay, so the next scheduleRelogin waits 2000 ms again.
        CallStateHolder.cancelRelogin();
    }
}
