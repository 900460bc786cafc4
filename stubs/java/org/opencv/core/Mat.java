/*
 * Stand-in for OpenCV's Mat (the native engine can't be had): a matrix known only by the native
 * address it is given; a new Mat is empty (address 0, no rows).
 */
package org.opencv.core;

public class Mat {

    public final long nativeObj;

    public Mat() {
        this(0L);
    }

    public Mat(long addr) {
        // Address 0 is accepted here, while OpenCV's Mat(long) throws
        // UnsupportedOperationException for it.
        this.nativeObj = addr;
    }

    public long getNativeObjAddr() {
        return nativeObj;
    }

    public Size size() {
        return new Size(0, 0);
    }

    public void release() {
    }

    public int rows() {
        return 0;
    }
}
