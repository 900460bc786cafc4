/*
 * Stand-in for the AMap 2D map SDK's BitmapDescriptor: an image for the map, by drawable id.
 */
package com.amap.api.maps2d.model;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
