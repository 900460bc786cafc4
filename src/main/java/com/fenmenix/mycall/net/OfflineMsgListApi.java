/*
 * Builds the offline message list URL and parameters: NetConfig's session map plus timeStamp.
 */
package com.fenmenix.mycall.net;

import android.content.Context;

import java.util.Map;

public class OfflineMsgListApi extends BaseApi {
    public static String offlineMsgListUrl = NetConfig.currentApiUrl + "/mmsg/queryOfflineMsgList";

    public static Map<String, Object> buildOfflineMsgParams(Context context, String timeStamp) {
        Map<String, Object> map = NetConfig.buildSessionParams(context);
        // timeStamp is passed through as the caller's string, with no check on its format.
        map.put("timeStamp", timeStamp);
        return map;
    }
}
