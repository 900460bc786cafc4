/*
 * Builds the parameters for commenting on a message, on top of the fields every session call
 * carries.
 */
package com.fenmenix.mycall.net;

import android.content.Context;

import java.util.Map;

public class CommentMsgApi extends BaseApi {


    public static String commentMsgUrl = ServerUrlConfig.currentApiUrl + "/mmsg/commentMsg";

    /**
     * 评论一条动态消息
     */

    public static Map<String, Object> buildParams(Context context, String content, String ruId, String rmsgId, String msgUid) {
        // Starts from buildSessionParams, so uid, phone and sessionid are already set; the four
        // comment fields are added on top in that new map.
        Map<String, Object> map = ServerUrlConfig.buildSessionParams(context);
        map.put("content", content);
        map.put("ruid", ruId);
        map.put("rmsgid", rmsgId);
        map.put("msgUid", msgUid);
        return map;
    }
}
