/*
 * Builds the URL and parameters that fetch one message's details: NetConfig's session map plus
 * ruid and msgid.
 */
package com.fenmenix.mycall.net;

import android.content.Context;

import java.util.Map;

//获取某条消息的详细信息
public class MsgInfoApi extends BaseApi {
    public static String msgInfoUrl = NetConfig.currentApiUrl + "/mmsg/getMsgInfo";

    public static Map<String, Object> buildMsgInfoParams(Context context, String ruid, String msgid) {
        Map<String, Object> map = NetConfig.buildSessionParams(context);
        map.put("ruid", ruid);
        map.put("msgid", msgid);
        return map;
    }
}
