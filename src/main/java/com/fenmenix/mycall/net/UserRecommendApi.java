/*
 * Builds the user recommendation URL and parameters: NetConfig's session map plus the device name,
 * model and OS version, the same keys CloseNoticeApi adds.
 */
package com.fenmenix.mycall.net;

import android.content.Context;

import java.util.Map;

public class UserRecommendApi extends BaseApi {
    /**
     * URL copies this value once at class initialization; reassigning either field later leaves
     * the other unchanged.
     */
    public static String userRecommendUrl = NetConfig.currentApiUrl + "/muser/userRecommend";
    /** userRecommendUrl under the name SettingDetailActivity uses. */
    public static String URL = userRecommendUrl;

    /**
     * getBaseParams returns exactly this result, so any change to the keys here affects both
     * methods.
     */
    public static Map<String, Object> buildRecommendParams(Context context) {
        Map<String, Object> map = NetConfig.buildSessionParams(context);
        map.put("deviceid", android.os.Build.DEVICE);
        map.put("deviceBrand", android.os.Build.MODEL);
        map.put("osVersion", NetConfig.osVersion);
        return map;
    }

    /** buildRecommendParams under the name SettingDetailActivity uses. */
    public static Map<String, Object> getBaseParams(Context context) {
        return buildRecommendParams(context);
    }
}
