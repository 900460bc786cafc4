/*
 * Returns exactly the map that ServerUrlConfig.buildCommonParams builds, and adds no entries of
 * its own.
 */
package com.fenmenix.mycall.net;

import android.content.Context;

import java.util.Map;

/**
 * The name GroupNetRequestUtils uses for ServerUrlConfig.buildCommonParams.
 */
public class BaseParams {

    public static Map<String, Object> create(Context context) {
        return ServerUrlConfig.buildCommonParams(context);
    }
}
