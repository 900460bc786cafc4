/*
 * Stand-in for the AMap location SDK's AMapLocation: a platform Location with the city it lies
 * in. Its extras start as an empty Bundle (the app reads "desc" and "citycode" from them).
 */
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

public class AMapLocation extends Location {

    private String city;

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
}
