/*
 * Stand-in for the call engine's device quirk table (zmf, the native media library the app was
 * built with): preview sizes a device must not be asked for, which CamView skips.
 */
package com.zenrimex.zmf;

import java.util.HashSet;
import java.util.Set;

public class DeviceFilter {

    private static final Set<String> sAvoidedPreviewSizes = new HashSet<String>();

    public static synchronized void avoidPreviewSize(int width, int height) {
        sAvoidedPreviewSizes.add(width + "x" + height);
    }

    static synchronized boolean isPreviewSizeAvoided(int width, int height) {
        return sAvoidedPreviewSizes.contains(width + "x" + height);
    }
}
