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
     * Adds the device fields and isShowHeadPicUpdate 0 to the session map (uid, phone, sessionid).
     */
    public static Map<String, Object> buildHeadPicUpdateParams(Context context) {
        Map<String, Object> map = NetConfig.buildSessionParams(context);
        map.put("deviceid", android.os.Build.DEVICE);
        map.put("deviceBrand", android.os.Build.MODEL);
        map.put("osVersion", NetConfig.osVersion);
        map.put("isShowHeadPicUpdate", 0);
        return map;
    }
}
