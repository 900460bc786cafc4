/*
 * Stand-in for the AMap 2D map SDK's UiSettings.
 */
package com.amap.api.maps2d;

public final class UiSettings {

    /**
     * This is only stored, and no location button is drawn, unlike the SDK's map, which shows one.
     */
    boolean myLocationButtonEnabled;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
