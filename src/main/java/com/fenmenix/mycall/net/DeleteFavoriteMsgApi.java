/*
 * Holds the endpoint for deleting a favorite record and builds its parameters.
 */
package com.fenmenix.mycall.net;

import android.content.Context;

import java.util.Map;

public class DeleteFavoriteMsgApi extends BaseApi {
    //删除收藏记录

    public static String deleteFavoriteMsgUrl = ServerUrlConfig.currentApiUrl + "/mmsg/deleteFavoriteMsg";

    /**
     * Adds ruid, rmsgid and favoriteFlag to a fresh session map; favoriteFlag is passed through as
     * a string, unchecked.
     */
    public static Map<String, Object> buildParams(Context context, String ruid, String rmsgid, String favoriteFlag) {
        Map<String, Object> map = ServerUrlConfig.buildSessionParams(context);
        map.put("ruid", ruid);
        map.put("rmsgid", rmsgid);
        map.put("favoriteFlag", favoriteFlag);
        return map;
    }

}
