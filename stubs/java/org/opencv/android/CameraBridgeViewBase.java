/*
 * Stand-in for OpenCV's CameraBridgeViewBase (the native camera bridge can't be had): a
 * SurfaceView that keeps its camera index, listener and enabled state but delivers no camera
 * frames.
 */
package org.opencv.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import org.opencv.core.Mat;

public class CameraBridgeViewBase extends SurfaceView {

    /** A camera frame: rgba() and gray() are its colour and grey images. */
    public interface CvCameraViewFrame {

        Mat rgba();

        Mat gray();
    }

    /**
     * Told when the camera view starts, of each camera frame (returns the frame to show), and
     * when the camera view stops. b() = the camera could not start: this build's own addition to
     * OpenCV's listener, whose real name is not known.
     */
    public interface CvCameraViewListener2 {

        void onCameraViewStarted(int width, int height);

        Mat onCameraFrame(CvCameraViewFrame inputFrame);

        void b();

        void onCameraViewStopped();
    }

    private int cameraIndex = -1;
    private CvCameraViewListener2 listener;
    private boolean enabled;

    public CameraBridgeViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraIndex(int cameraIndex) {
        this.cameraIndex = cameraIndex;
    }

    public void setCvCameraViewListener(CvCameraViewListener2 listener) {
        this.listener = listener;
    }

    public void enableView() {
        // This only sets the flag. OpenCV's enableView starts the camera once the surface is ready
        // and then calls the listener, but here no listener method is ever called.
        enabled = true;
    }

    public void disableView() {
        enabled = false;
    }
}
