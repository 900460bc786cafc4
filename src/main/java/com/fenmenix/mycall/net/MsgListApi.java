/*
 * Builds the message list URL and paging parameters on NetConfig's session map, matching the
 * friend message builder except that there is no friendid.
 */
package com.fenmenix.mycall.net;

import android.content.Context;

import com.fenmenix.mycall.app.MyCallConfig;

import java.util.Map;

public class MsgListApi extends BaseApi {
    public static String msgListUrl = NetConfig.currentApiUrl + "/mmsg/queryMsgInfoList";

    public static Map<String, Object> buildMsgListParams(Context context, int pageFlag, long pageTime,
                                                         long minCreateTime, long maxUpdateTime) {
        Map<String, Object> map = NetConfig.buildSessionParams(context);
        map.put("pageFlag", "" + pageFlag);
        map.put("pageTime", "" + pageTime);
        // Each bound is added only when it is non-negative; for example, minCreateTime 0 with
        // maxUpdateTime -1 sends minCreateTime "0" and no maxUpdateTime.
        if (maxUpdateTime >= 0L) {
            map.put("maxUpdateTime", "" + maxUpdateTime);
        }
        if (minCreateTime >= 0L) {
            map.put("minCreateTime", "" + minCreateTime);
        }
        map.put("reqNum", "" + MyCallConfig.getRetryCount());
        return map;
    }
}
