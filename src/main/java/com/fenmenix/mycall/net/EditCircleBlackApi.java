/*
 * Holds the edit-circle-blacklist endpoint and builds its base parameters.
 */
package com.fenmenix.mycall.net;

import android.content.Context;
import android.os.Build;

import java.util.Map;

public class EditCircleBlackApi extends BaseApi {
    //修改朋友圈黑名单

    public static String editCircleBlackUrl = ServerUrlConfig.currentApiUrl + "/muser/editMyCircleBlack";

    /**
     * Session fields, with deviceid replaced by Build.DEVICE and deviceBrand and osVersion set
     * again to the values buildCommonParams uses; it carries no blacklist fields itself.
     */
    public static Map<String, Object> buildParams(Context context) {
        Map<String, Object> map = ServerUrlConfig.buildSessionParams(context);
        map.put("deviceid", Build.DEVICE);
        map.put("deviceBrand", android.os.Build.MODEL);
        map.put("osVersion", ServerUrlConfig.osVersion);
        return map;
    }
}
