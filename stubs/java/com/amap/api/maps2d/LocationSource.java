/*
 * Stand-in for the AMap 2D map SDK's LocationSource: what gives the map its own location.
 */
package com.amap.api.maps2d;

import android.location.Location;

public interface LocationSource {

    /** The map's side: takes the locations the source finds. */
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
