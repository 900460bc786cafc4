/*
 * Stand-in for the call engine's camera list (videoengine, part of the native media library the
 * app was built with): a capture device and opening its camera.
 */
package com.zenrimex.videoengine;

import android.hardware.Camera;

public class VideoCaptureDeviceInfoAndroid {

    public enum FrontFacingCameraType {
        None, GalaxyS, HTC, Android23
    }

    public static class AndroidVideoCaptureDevice {
        public int index;
        public int orientation;
        public FrontFacingCameraType frontCameraType = FrontFacingCameraType.None;
    }

    /** The device's camera, or null when it cannot be opened. */
    public Camera OpenCamera(AndroidVideoCaptureDevice device) {
        try {
            return Camera.open(device.index);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
