/*
 * Stand-in for the AMap location SDK's AMapLocation: a platform Location with the city it lies
 * in and the fix's error (always none here). Its extras start as an empty Bundle (the app reads
 * "desc" and "citycode" from them).
 */
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.core.AMapLocException;

public class AMapLocation extends Location {

    private String city;
    private final AMapLocException error = new AMapLocException();

    public AMapLocation(String provider) {
        super(provider);
        setExtras(new Bundle());
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public AMapLocException getAMapException() {
        return error;
    }
}
