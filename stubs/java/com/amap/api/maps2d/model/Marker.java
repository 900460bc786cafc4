/*
 * Stand-in for the AMap 2D map SDK's Marker: a marker on the map, whose info window (title and
 * snippet) can be shown.
 */
package com.amap.api.maps2d.model;

public final class Marker {

    private final MarkerOptions options;
    private boolean infoWindowShown;
    private final Runnable onChange;

    /** Made by the map, which is told (onChange) when the marker's looks change. */
    public Marker(MarkerOptions options, Runnable onChange) {
        this.options = options;
        this.onChange = onChange;
    }

    /**
     * Info windows shown on other markers stay shown here, while the SDK shows one info window at
     * a time.
     */
    public void showInfoWindow() {
        infoWindowShown = true;
        onChange.run();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public int getIconResourceId() {
        return options.icon == null ? 0 : options.icon.resourceId;
    }
}
