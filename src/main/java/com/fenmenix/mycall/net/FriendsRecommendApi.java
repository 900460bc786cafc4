/*
 * Builds the friend recommendation URL and parameters: NetConfig's session map plus two string
 * lists and a boolean.
 */
package com.fenmenix.mycall.net;

import android.content.Context;

import java.util.List;
import java.util.Map;

public class FriendsRecommendApi extends BaseApi {
    public static String friendsRecommendUrl = NetConfig.currentApiUrl + "/muser/friendsRecommend";

    /**
     * The lists and the boolean go in as objects, not text as in the paging builders, and dList is
     * stored under the lowercase key dlist.
     */
    public static Map<String, Object> buildFriendsRecommendParams(Context context, boolean sval,
                                                                  List<String> phoneList, List<String> dList) {
        Map<String, Object> map = NetConfig.buildSessionParams(context);
        map.put("phoneList", phoneList);
        map.put("dlist", dList);
        map.put("sval", sval);
        return map;
    }
}
