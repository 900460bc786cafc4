/*
 * Stand-in for the call engine's media library (the native "zmf" library the app was built
 * with): the Zmf natives the app reaches, as a Robolectric shadow. Initialising succeeds and the
 * library's log goes to the Android log.
 */
package com.zenrimex.shadows;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.zenrimex.zmf.Zmf")
public class ShadowZmf {

    private static final String TAG = "Zmf";

    @Implementation
    protected static int zmfInitialize() {
        // Always 0, and nothing native is loaded or started.
        return 0;
    }

    /** Levels 0 debug, 1 info, 2 warn, 3 error. */
    @Implementation
    protected static void zmfLog(int level, String msg) {
        int priority = level <= 0 ? Log.DEBUG : level == 1 ? Log.INFO : level == 2 ? Log.WARN : Log.ERROR;
        Log.println(priority, TAG, String.valueOf(msg));
    }
}
