/*
 * Holds the endpoint for deleting a message and builds its parameters.
 */
package com.fenmenix.mycall.net;

import android.content.Context;

import java.util.Map;

public class DeleteMsgApi extends BaseApi {
    //删除动态消息

    public static String deleteMsgUrl = ServerUrlConfig.currentApiUrl + "/mmsg/deleteMsg";

    /**
     * Session fields plus msgid, in a new map on each call.
     */
    public static Map<String, Object> buildParams(Context context, String msgId) {
        Map<String, Object> map = ServerUrlConfig.buildSessionParams(context);
        map.put("msgid", msgId);
        return map;
    }

}
