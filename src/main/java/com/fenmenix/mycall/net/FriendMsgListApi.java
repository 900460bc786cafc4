/*
 * Builds the URL and paging parameters for one friend's message list on top of NetConfig's session
 * map.
 */
package com.fenmenix.mycall.net;

import android.content.Context;

import com.fenmenix.mycall.app.MyCallConfig;

import java.util.Map;

//由客户端主动拉取消息
public class FriendMsgListApi extends BaseApi {

    public static String friendMsgListUrl = NetConfig.currentApiUrl + "/mmsg/queryFriendMsgInfoList";

    /**
     * 好友的消息列表
     */
    public static Map<String, Object> buildFriendMsgParams(Context context, String friendid, int pageFlag, long pageTime,
                                                           long minCreateTime, long maxUpdateTime) {
        Map<String, Object> map = NetConfig.buildSessionParams(context);
        // friendid is stored as given, with no check for null or empty.
        map.put("friendid", friendid);
        map.put("pageFlag", "" + pageFlag);
        map.put("pageTime", "" + pageTime);
        // Negative bounds are skipped but 0 counts as a real bound, so pass -1, not 0, to omit a
        // key.
        if (maxUpdateTime >= 0L) {
            map.put("maxUpdateTime", "" + maxUpdateTime);
        }
        if (minCreateTime >= 0L) {
            map.put("minCreateTime", "" + minCreateTime);
        }
        // Same reqNum source as the circle and message list builders: MyCallConfig.getRetryCount
        // as text.
        map.put("reqNum", "" + MyCallConfig.getRetryCount());
        return map;
    }
}
