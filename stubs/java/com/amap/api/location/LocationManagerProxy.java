/*
 * Stand-in for the AMap location SDK's LocationManagerProxy (AMap's positioning service can't be
 * had): it delivers the location a run sets with setLocation, on the main thread, to every
 * listener that requested updates, and to each new request at once when one is set.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {

    private static final List<AMapLocationListener> listeners = new ArrayList<AMapLocationListener>();
    private static AMapLocation location;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private final List<AMapLocationListener> ownListeners = new ArrayList<AMapLocationListener>();

    private LocationManagerProxy() {
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    /** Sets the device's location (for a run or a test) and delivers it to the listeners. */
    public static void setLocation(AMapLocation newLocation) {
        List<AMapLocationListener> targets;
        synchronized (listeners) {
            location = newLocation;
            targets = new ArrayList<AMapLocationListener>(listeners);
        }
        for (AMapLocationListener listener : targets) {
            deliver(listener);
        }
    }

    /**
     * Ignores provider, minTime and minDistance, so every location that is set reaches the
     * listener, where the AMap SDK uses them to choose the source and throttle updates.
     */
    public void requestLocationUpdates(String provider, long minTime, float minDistance,
            AMapLocationListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
            ownListeners.add(listener);
            if (location == null) {
                return;
            }
        }
        deliver(listener);
    }

    public void removeUpdates(AMapLocationListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
            ownListeners.remove(listener);
        }
    }

    /** Stops all updates this manager requested. */
    public void destory() {
        synchronized (listeners) {
            listeners.removeAll(ownListeners);
            ownListeners.clear();
        }
    }

    private static void deliver(final AMapLocationListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AMapLocation current;
                synchronized (listeners) {
                    if (!listeners.contains(listener)) {
                        return;
                    }
                    current = location;
                }
                if (current != null) {
                    listener.onLocationChanged(current);
                }
            }
        });
    }
}
