/*
 * Builds the publish message URL and a parameter map in which each optional field appears only
 * when it holds a value.
 */
package com.fenmenix.mycall.net;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

public class PublishMsgApi extends BaseApi {
    public static String publishMsgUrl = NetConfig.currentApiUrl + "/mmsg/publishMsg";

    public static Map<String, Object> buildPublishParams(Context context, String msgLocalTag, int msgType,
                                                         String content, int msgVoiceDuration, String videoid, int videoDuration,
                                                         String videoDescription, String localPath, String userLocation) {
        // Unlike the paging builders, numbers go in here as Integer objects, not text.
        Map<String, Object> map = NetConfig.buildSessionParams(context);
        map.put("msgLocalTag", msgLocalTag);
        // msgLocalTag is stored twice, once under its own key and once under
        // NetConfig.extendParamKey.
        map.put(NetConfig.extendParamKey, msgLocalTag);
        // Numbers use >= 0 as the presence test, so pass -1 to omit one; 0 is sent as a real
        // value.
        if (msgType >= 0) {
            map.put("msgType", msgType);
        }
        // Strings are tested with TextUtils.isEmpty, so both null and "" are left out of the map.
        if (!TextUtils.isEmpty(content)) {
            map.put("content", content);
        }
        if (msgVoiceDuration >= 0) {
            map.put("msgVoiceDuration", msgVoiceDuration);
        }
        if (!TextUtils.isEmpty(videoid)) {
            map.put("videoid", videoid);
        }
        if (videoDuration >= 0) {
            map.put("videoDuration", videoDuration);
        }
        if (!TextUtils.isEmpty(videoDescription)) {
            map.put("videoDescription", videoDescription);
        }
        if (!TextUtils.isEmpty(localPath)) {
            map.put("localPath", localPath);
        }

        if (!TextUtils.isEmpty(userLocation)) {
            map.put("userLocation", userLocation);
        }
        return map;
    }
}
