/*
 * Stand-in for the AMap location SDK's AMapLocException: the error of a location fix; error code
 * 0 means the fix succeeded, the only kind the stand-in delivers.
 */
package com.amap.api.location.core;

/**
 * Always 0 here, while the SDK returns the code of the error that occurred.
 */
public class AMapLocException extends Exception {

    public int getErrorCode() {
        return 0;
    }
}
