/*
 * Stand-in for OpenCV's CameraBridgeViewBase.CvCameraViewListener2 (short name c):
 * a(width, height) = camera view started, a(frame) = a camera frame (returns the frame to show),
 * b() = the camera could not start, c() = camera view stopped.
 */
package org.opencv.android;

import org.opencv.core.Mat;

public interface c {

    void a(int width, int height);

    Mat a(a_2 inputFrame);

    void b();

    void c();
}
