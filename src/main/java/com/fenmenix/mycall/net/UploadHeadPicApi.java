/*
 * Holds the head-picture upload URL and builds its parameters from session fields plus device
 * codename, model and OS version.
 */
package com.fenmenix.mycall.net;

import android.content.Context;
import android.os.Build;

import java.util.Map;

/**
 * 上传头像图片
 */
public class UploadHeadPicApi extends BaseApi {

    /**
     * Built once at class initialization from the current value of currentApiUrl.
     */
    public static String uploadHeadPicUrl = ServerUrlConfig.currentApiUrl + "/muser/uploadHeadPic";

    public static Map<String, Object> buildUploadHeadParams(Context context) {

        Map<String, Object> params = ServerUrlConfig.buildSessionParams(context);

        params.put("deviceid", Build.DEVICE);
        params.put("deviceBrand", Build.MODEL);
        params.put("osVersion", ServerUrlConfig.osVersion);

        return params;
    }

}
