/*
 * Forwards each reported connection state to MessageActivity's handler as an empty message whose
 * what is the state, for ConnectionStateHandler to apply.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.service.StateListener;

/**
 * 连接状态变化通知
 */
class ConnectionStateListener implements StateListener {
    private final MessageActivity activity;

    ConnectionStateListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusChanged(int state) {
        // States reported while coreService is null are dropped without being logged.
        if (activity.coreService != null) {
            DebugLog.i("dev", " My current connection state is " + state);
            activity.handler.sendEmptyMessage(state);
        }
    }
}
