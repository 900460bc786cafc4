/*
 * Handler for CenterActivity that maps code 1 to setupListeners and code 2 to
 * handleDelayedMessage, ignoring other codes.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 主线程的Handler
 *
 */
class CenterHandler extends Handler {

    final CenterActivity activity;

    CenterHandler(CenterActivity centerActivity) {
        activity = centerActivity;
    }

    /**
     * Overriding dispatchMessage without calling super means posted Runnables and any Callback are
     * bypassed; only the what code is acted on.
     */
    @Override
    public void dispatchMessage(Message message) {
        switch (message.what) {
            case 1:
                activity.setupListeners();
                break;
            case 2:
                activity.handleDelayedMessage();
                break;
        }
    }
}
