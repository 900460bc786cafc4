/*
 * Debounces connectivity broadcasts into one delayed network check: the first broadcast only sets
 * the started flag, and each later one replaces any queued MSG_REFRESH.
 */
package com.fenmenix.mycall.app.module.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!CallStateHolder.started) {
            CallStateHolder.started = true;
            return;
        }
        if (CallStateHolder.handler.hasMessages(CallStateHolder.MSG_REFRESH)) {
            CallStateHolder.handler.removeMessages(CallStateHolder.MSG_REFRESH);
        }
        // Broadcasts at 0 and 1000 ms give a single check at 4000 ms.
        CallStateHolder.handler.sendEmptyMessageDelayed(CallStateHolder.MSG_REFRESH, 3000);
    }
}
