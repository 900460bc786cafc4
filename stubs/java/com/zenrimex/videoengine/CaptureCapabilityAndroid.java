/*
 * Stand-in for the call engine's video capture capability (videoengine, part of the native media
 * library the app was built with): the size and frame rate a capture runs at.
 */
package com.zenrimex.videoengine;

public class CaptureCapabilityAndroid {
    public int width = 0;
    public int height = 0;
    public int maxFPS = 0;
}
