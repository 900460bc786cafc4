/*
 * Stand-in for the AMap 2D map SDK's AMap controller (AMap's map tiles can't be had): it keeps the
 * camera (centre and zoom), the markers, the own location and the listeners, and its MapView draws
 * them. With the location layer enabled it activates the location source while the view is
 * resumed and shows the locations the source reports.
 */
package com.amap.api.maps2d;

import android.location.Location;
import android.view.View;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<Marker>();
    LatLng target = new LatLng(39.90923, 116.397428);
    float zoom = 10;
    Location myLocation;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean sourceActive;
    OnMapLoadedListener onMapLoadedListener;
    OnMarkerClickListener onMarkerClickListener;
    OnInfoWindowClickListener onInfoWindowClickListener;
    /**
     * This is only stored: MapView draws its own title-and-snippet box, where the SDK builds info
     * windows from the adapter's views.
     */
    InfoWindowAdapter infoWindowAdapter;

    private final LocationSource.OnLocationChangedListener locationListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    myLocation = location;
                    if (location != null && markers.isEmpty()) {
                        target = new LatLng(location.getLatitude(), location.getLongitude());
                    }
                    view.invalidate();
                }
            };

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, new Runnable() {
            @Override
            public void run() {
                view.invalidate();
            }
        });
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        // The zoom is taken as given here, while the SDK keeps it within the map's minimum and
        // maximum zoom levels.
        zoom = update.zoom;
        view.invalidate();
    }

    public void setLocationSource(LocationSource source) {
        this.locationSource = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled && view.isResumed()) {
            activateSource();
        } else if (!enabled) {
            deactivateSource();
        }
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        onMapLoadedListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    void activateSource() {
        if (myLocationEnabled && locationSource != null && !sourceActive) {
            sourceActive = true;
            locationSource.activate(locationListener);
        }
    }

    void deactivateSource() {
        if (sourceActive && locationSource != null) {
            sourceActive = false;
            locationSource.deactivate();
        }
    }
}
