/*
 * Handler owned by MtcService that acquires a wake lock through WakeLockHelper with argument -1
 * for any message it gets. MtcStartThread sends it message 0 once the application state check
 * passes.
 */
package com.fenmenix.mycall.app.service;

import android.os.Handler;
import android.os.Message;

import com.fenmenix.mycall.app.module.call.WakeLockHelper;

class MtcHandler extends Handler {

    final MtcService service;

    MtcHandler(MtcService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        WakeLockHelper.acquireWakeLock(-1L);
    }
}
