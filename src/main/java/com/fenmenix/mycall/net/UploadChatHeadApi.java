/*
 * Supplies the chat-head upload endpoint and builds its base parameters: session values plus
 * device name, model and OS version.
 */
package com.fenmenix.mycall.net;

import android.content.Context;
import android.os.Build;

import java.util.Map;

/**
 * 上传聊天头像图片
 */
public class UploadChatHeadApi extends BaseApi {
    public static String uploadChatHeadUrl = ServerUrlConfig.currentApiUrl + "/muser/uploadChatHead";

    public static Map<String, Object> buildUploadChatHeadParams(Context context) {
        // Unlike UploadHeadPicApi, adds no uid or phone, so those come only from whatever
        // buildSessionParams supplies.
        Map<String, Object> params = ServerUrlConfig.buildSessionParams(context);
        params.put("deviceid", Build.DEVICE);
        params.put("deviceBrand", Build.MODEL);
        params.put("osVersion", ServerUrlConfig.osVersion);
        return params;
    }
}
