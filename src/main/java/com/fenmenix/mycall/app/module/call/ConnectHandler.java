/*
 * Receives the debounced MSG_REFRESH messages that NetworkChangeReceiver posts and runs
 * checkNetworkChange for each; other message codes are ignored.
 */
package com.fenmenix.mycall.app.module.call;

import android.os.Handler;
import android.os.Message;

final class ConnectHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case CallStateHolder.MSG_REFRESH:
                CallStateHolder.checkNetworkChange();
                break;
            default:
                break;
        }
    }
}
