/*
 * Holds the group image endpoint and one shared map of device parameters.
 */
package com.fenmenix.mycall.net;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取群头像接口
 *
 */
public class GroupImageApi extends BaseApi {
    public static String groupImageUrl = NetConfig.currentApiUrl + "/mgroup/getGroupImg";
    /**
     * A single static map filled once in the static block; it is final but still mutable, so a put
     * by any caller changes it for every later user.
     */
    public static final Map<String, Object> defaultParams = new HashMap<String, Object>();

    static {
        defaultParams.put("deviceid", android.os.Build.DEVICE);
        defaultParams.put("deviceBrand", android.os.Build.MODEL);
        defaultParams.put("osVersion", NetConfig.osVersion);
    }


}
