/*
 * Stand-in for OpenCV's CameraBridgeViewBase.CvCameraViewFrame (short name a_2): a() = rgba,
 * b() = gray.
 */
package org.opencv.android;

import org.opencv.core.Mat;

public interface a_2 {

    Mat a();

    Mat b();
}
