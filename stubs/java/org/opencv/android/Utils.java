/*
 * Stand-in for OpenCV's Android Utils: without the native engine a Mat holds no pixels, so
 * neither the bitmap nor the Mat changes.
 */
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.Mat;

public class Utils {

    private Utils() {
    }

    public static void bitmapToMat(Bitmap bitmap, Mat mat) {
    }

    public static void matToBitmap(Mat mat, Bitmap bitmap) {
    }
}
