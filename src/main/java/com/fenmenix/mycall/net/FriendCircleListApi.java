/*
 * Builds the friend circle list URL and its paging parameters on top of NetConfig's session map.
 */
package com.fenmenix.mycall.net;

import android.content.Context;

import com.fenmenix.mycall.app.MyCallConfig;

import java.util.Map;

//由客户端主动拉取消息
public class FriendCircleListApi extends BaseApi {
    public static String friendCircleListUrl = NetConfig.currentApiUrl + "/mmsg/queryFriendCircleInfoList";

    /**
     * Paging values go in as text, and a negative minCreateTime or maxUpdateTime leaves that key
     * out; for example, passing -1 for both adds only pageFlag, pageTime and reqNum to the session
     * keys.
     */
    public static Map<String, Object> buildFriendCircleParams(Context context, int pageFlag, long pageTime,
                                                              long minCreateTime, long maxUpdateTime) {
        Map<String, Object> map = NetConfig.buildSessionParams(context);
        map.put("pageFlag", "" + pageFlag);
        map.put("pageTime", "" + pageTime);
        // reqNum is the value of MyCallConfig.getRetryCount, sent as text.
        map.put("reqNum", "" + MyCallConfig.getRetryCount());
        if (maxUpdateTime >= 0L) {
            map.put("maxUpdateTime", "" + maxUpdateTime);
        }

        if (minCreateTime >= 0L) {
            map.put("minCreateTime", "" + minCreateTime);
        }
        return map;
    }
}
