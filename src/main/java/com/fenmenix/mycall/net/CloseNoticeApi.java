/*
 * Builds the close notice endpoint URL and its request parameters: the session map from NetConfig
 * plus the device name, model and OS version.
 */
package com.fenmenix.mycall.net;

import android.content.Context;

import java.util.Map;

public class CloseNoticeApi extends BaseApi  {
    /**
     * Evaluated once at class initialization, so URL keeps this value even if this field is
     * reassigned later.
     */
    public static String closeNoticeUrl = NetConfig.currentApiUrl + "/muser/setIsCloseNotice";
    /** closeNoticeUrl under the name SettingDetailActivity uses. */
    public static String URL = closeNoticeUrl;

    /**
     * Each call starts from NetConfig.buildSessionParams and adds three keys, overwriting any
     * entries that already had those names.
     */
    public static Map<String, Object> buildCloseNoticeParams(Context context) {
        Map<String, Object> map = NetConfig.buildSessionParams(context);
        map.put("deviceid", android.os.Build.DEVICE);
        map.put("deviceBrand", android.os.Build.MODEL);
        map.put("osVersion", NetConfig.osVersion);
        return map;
    }

    /** buildCloseNoticeParams under the name SettingDetailActivity uses. */
    public static Map<String, Object> getBaseParams(Context context) {
        return buildCloseNoticeParams(context);
    }
}
