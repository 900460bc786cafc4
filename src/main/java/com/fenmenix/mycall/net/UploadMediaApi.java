/*
 * Builds the media upload URL and parameters: NetConfig's session map plus isGenerateMiniPic.
 */
package com.fenmenix.mycall.net;

import android.content.Context;

import java.util.Map;

public class UploadMediaApi extends BaseApi {
    public static String uploadMediaUrl = NetConfig.currentApiUrl + "/mmsg/uploadPicsAndVoice";

    public static Map<String, Object> buildUploadParams(Context context, String isGenerateMiniPic) {
        Map<String, Object> map = NetConfig.buildSessionParams(context);
        // Stored as the caller's string; its value is not checked.
        map.put("isGenerateMiniPic", isGenerateMiniPic);
        return map;
    }
}
