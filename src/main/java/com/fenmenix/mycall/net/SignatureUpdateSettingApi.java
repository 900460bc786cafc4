package com.fenmenix.mycall.net;

import android.content.Context;

import java.util.Map;

/**
 * 公开朋友圈签名更新设置
 */
public class SignatureUpdateSettingApi extends BaseApi {
    public static String signatureUpdateUrl = NetConfig.currentApiUrl + "/muser/setIsShowSignatrueUpdate";

    /**
     * Adds the device fields and isShowSignatrueUpdate 0 to the session map (uid, phone,
     * sessionid). The key's spelling must match the endpoint path exactly.
     */
    public static Map<String, Object> buildSignatureUpdateParams(Context context) {
        Map<String, Object> map = NetConfig.buildSessionParams(context);
        map.put("deviceid", android.os.Build.DEVICE);
        map.put("deviceBrand", android.os.Build.MODEL);
        map.put("osVersion", NetConfig.osVersion);
        map.put("isShowSignatrueUpdate", 0);
        return map;
    }
}
