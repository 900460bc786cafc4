/*
 * Builds requests for the endpoint that turns comments on the account on or off, combining a URL
 * fixed at class initialization with session fields, device details and the flag.
 */
package com.fenmenix.mycall.net;

import android.content.Context;
import android.os.Build;

import java.util.Map;

public class SetCloseCommentApi extends BaseApi {
    //设置账户关闭评论

    public static String setCloseCommentUrl = ServerUrlConfig.currentApiUrl + "/muser/setIsCloseComment";
    /** setCloseCommentUrl under the name SettingDetailActivity uses. */
    public static String URL = setCloseCommentUrl;

    public static Map<String, Object> buildParams(Context context) {
        // The device fields and flag are put after the session fields, so any session key with the
        // same name is replaced.
        Map<String, Object> map = ServerUrlConfig.buildSessionParams(context);
        map.put("deviceid", Build.DEVICE);
        map.put("deviceBrand", android.os.Build.MODEL);
        map.put("osVersion", ServerUrlConfig.osVersion);
        // Always 0 here; callers needing another value can replace it in the returned map.
        map.put("isCloseComment", 0);
        return map;
    }

    /** buildParams under the name SettingDetailActivity uses. */
    public static Map<String, Object> getBaseParams(Context context) {
        return buildParams(context);
    }
}
