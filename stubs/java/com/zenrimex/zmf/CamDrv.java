/*
 * Stand-in for the call engine's native camera driver (zmf, the native media library the app was
 * built with). The driver is a per-API-level native library that this stand-in cannot load, so
 * camdrvInit fails and VideoCapture falls back to CamView.
 */
package com.zenrimex.zmf;

import android.content.Context;

class CamDrv extends VideoCapture {

    CamDrv(Context context) {
        super(context);
    }

    static int camdrvInit(String libPath) {
        Zmf.logError("camera driver not available:" + libPath);
        return -1;
    }

    static void camdrvTerm() {
    }

    @Override
    int start(String id, int width, int height, int framerate) {
        return -1;
    }

    @Override
    int stop(String id) {
        return -1;
    }
}
