package com.fenmenix.mycall.net;

import android.content.Context;

import java.util.Map;

/**
 * 更新用户头像设置
 *
 */
public class HeadPicUpdateSettingApi extends BaseApi {
    public static String headPicUpdateUrl = NetConfig.currentApiUrl + "/muser/setIsShowHeadPicUpdate";

    /**
     * Sends fixed uid and phone values plus isShowHeadPicUpdate 0, along with the device fields.
     * Those fixed values replace any uid or phone key already in the session map.
     */
    public static Map<String, Object> buildHeadPicUpdateParams(Context context) {
        Map<String, Object> map = NetConfig.buildSessionParams(context);
        map.put("uid", "100002");
        map.put("phone", "10000000000");
        map.put("deviceid", android.os.Build.DEVICE);
        map.put("deviceBrand", android.os.Build.MODEL);
        map.put("osVersion", NetConfig.osVersion);
        map.put("isShowHeadPicUpdate", 0);
        return map;
    }
}
