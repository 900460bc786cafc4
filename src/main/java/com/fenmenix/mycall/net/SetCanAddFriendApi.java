/*
 * Builds requests for the endpoint that sets whether others may add the user as a friend: the URL
 * is fixed once when the class initializes, and buildParams adds device details and the flag on
 * top of the session fields.
 */
package com.fenmenix.mycall.net;

import android.content.Context;
import android.os.Build;

import java.util.Map;

public class SetCanAddFriendApi extends BaseApi {
    //设置是否允许添加好友

    public static String setCanAddFriendUrl = ServerUrlConfig.currentApiUrl + "/muser/setIsCanAddFriend";
    /** setCanAddFriendUrl under the name SettingDetailActivity uses. */
    public static String URL = setCanAddFriendUrl;

    public static Map<String, Object> buildParams(Context context) {
        Map<String, Object> map = ServerUrlConfig.buildSessionParams(context);
        map.put("deviceid", Build.DEVICE);
        map.put("deviceBrand", android.os.Build.MODEL);
        map.put("osVersion", ServerUrlConfig.osVersion);
        // The flag is hard-coded to 0; a caller wanting another value can overwrite this key in
        // the returned map.
        map.put("isCanAddFriend", 0);
        return map;
    }

    /** buildParams under the name SettingDetailActivity uses. */
    public static Map<String, Object> getBaseParams(Context context) {
        return buildParams(context);
    }
}
