/*
 * Holds the delete-comment endpoint and builds its parameters.
 */
package com.fenmenix.mycall.net;

import android.content.Context;

import java.util.Map;

public class DeleteCommentMsgApi extends BaseApi {
    //删除评论

    public static String deleteCommentMsgUrl = ServerUrlConfig.currentApiUrl + "/mmsg/deleteCommentMsg";

    /**
     * Returns the session fields plus msgid and commentid, in a map made fresh on each call, so
     * callers may add keys.
     */
    public static Map<String, Object> buildParams(Context context, String msgId, String commentId) {
        Map<String, Object> map = ServerUrlConfig.buildSessionParams(context);
        map.put("msgid", msgId);
        map.put("commentid", commentId);
        return map;
    }

}
