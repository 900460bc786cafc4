/*
 * Stand-in for OpenCV's CameraBridgeViewBase (the native camera bridge can't be had): a
 * SurfaceView that keeps its camera index, listener and enabled state (a() = enableView, b() =
 * disableView) but delivers no camera frames.
 */
package org.opencv.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class CameraBridgeViewBase extends SurfaceView {

    private int cameraIndex = -1;
    private c listener;
    private boolean enabled;

    public CameraBridgeViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraIndex(int cameraIndex) {
        this.cameraIndex = cameraIndex;
    }

    public void setCvCameraViewListener(c listener) {
        this.listener = listener;
    }

    public void a() {
        enabled = true;
    }

    public void b() {
        enabled = false;
    }
}
