/*
 * Builds the URL and parameters for a batch user info query: NetConfig's session map plus uidList.
 */
package com.fenmenix.mycall.net;

import android.content.Context;

import java.util.ArrayList;
import java.util.Map;

/**
 *获取基本的用户信息列表
 *
 */
public class UserSimpleInfoListApi extends BaseApi {
    public static String userSimpleInfoListUrl = NetConfig.currentApiUrl + "/muser/queryUserSimpleInfoList";

    public static Map<String, Object> buildUserSimpleInfoParams(Context context, ArrayList<String> uidList) {
        Map<String, Object> map = NetConfig.buildSessionParams(context);
        // Stores the caller's list reference, and an empty list goes into the map as it is.
        map.put("uidList", uidList);
        return map;
    }
}
