package com.fenmenix.mycall.net;

import android.content.Context;

import java.util.Map;

public class UploadMediaApi extends BaseApi {
    public static String uploadMediaUrl = ServerUrlConfig.currentApiUrl + "/mmsg/uploadPicsAndVoice";

    /**
     * The flag is sent as the caller's text, with no check on its value.
     */
    public static Map<String, Object> buildUploadParams(Context context, String isGenerateMiniPic) {
        Map<String, Object> map = ServerUrlConfig.buildSessionParams(context);
        map.put("isGenerateMiniPic", isGenerateMiniPic);
        return map;
    }
}
