/*
 * Stand-in for the AMap 2D map SDK's MyLocationStyle: how the own-location dot is drawn.
 */
package com.amap.api.maps2d.model;

/**
 * Its settings are never read: the stub map draws a fixed dot, where the SDK applies this style.
 */
public final class MyLocationStyle {

    private BitmapDescriptor icon;
    private int strokeColor;
    private float strokeWidth;

    public MyLocationStyle() {
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }
}
