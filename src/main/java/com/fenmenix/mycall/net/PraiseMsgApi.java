/*
 * Builds the praise URL and parameters: NetConfig's session map plus the target ruid, rmsgid and
 * praiseType.
 */
package com.fenmenix.mycall.net;

import android.content.Context;

import java.util.Map;

//给消息点赞
public class PraiseMsgApi extends BaseApi {
    public static String praiseMsgUrl = NetConfig.currentApiUrl + "/mmsg/praiseMsg";

    /**
     * All three values are stored as the given strings, with no check for null or empty.
     */
    public static Map<String, Object> buildPraiseParams(Context context, String ruid, String rmsgid,
                                                        String praiseType) {
        Map<String, Object> map = NetConfig.buildSessionParams(context);
        map.put("ruid", ruid);
        map.put("rmsgid", rmsgid);
        map.put("praiseType", praiseType);
        return map;
    }
}
