/*
 * Holds the add and delete user group endpoints and builds one parameter map for them: NetConfig's
 * session map plus groupId.
 */
package com.fenmenix.mycall.net;

import android.content.Context;

import java.util.Map;

/**
 *用户群组增删接口
 */
public class UserGroupApi extends BaseApi{
    public static final String addUserGroupUrl = NetConfig.currentApiUrl+"/mgroup/addUserGroup";

	public static String deleteUserGroupUrl = NetConfig.currentApiUrl+"/mgroup/deleteUserGroup";

    /**
     * Nothing in the map marks a request as add or delete; only the URL it is sent to does.
     */
    public static Map<String, Object> buildUserGroupParams(Context context, String groupId) {
        Map<String, Object> map = NetConfig.buildSessionParams(context);
        map.put("groupId", groupId);
        return map;
    }
}
