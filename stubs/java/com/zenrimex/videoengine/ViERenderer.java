/*
 * Stand-in for the call engine's renderer registry (videoengine, part of the native media library
 * the app was built with). The native side would hand it the local preview surface; without that
 * library there is none, so VideoCaptureAndroid finds no preview surface and does not start.
 */
package com.zenrimex.videoengine;

import android.view.SurfaceHolder;

public class ViERenderer {

    public static SurfaceHolder GetLocalRenderer() {
        return null;
    }
}
