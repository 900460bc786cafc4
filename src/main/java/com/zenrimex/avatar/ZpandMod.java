/*
 * Lets native code run on the main thread: postDrv queues one shared Runnable on a main-looper
 * Handler, and that Runnable calls native driveMsg.
 */
package com.zenrimex.avatar;

import android.os.Handler;
import android.os.Looper;

public class ZpandMod {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static final Runnable sDriveMsgRunnable = new Runnable() {

        @Override
        public void run() {
            driveMsg();
        }
    };

    private static void postDrv() {
        sHandler.post(sDriveMsgRunnable);
    }

    static native void driveMsg();
}
