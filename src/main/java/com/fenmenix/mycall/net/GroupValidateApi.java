/*
 * Builds the group validate URL and parameters: NetConfig's session map plus the uid list.
 */
package com.fenmenix.mycall.net;

import android.content.Context;

import java.util.ArrayList;
import java.util.Map;

public class GroupValidateApi extends BaseApi {
    public static String groupValidateUrl = NetConfig.currentApiUrl + "/mgroup/validate";

    public static Map<String, Object> buildGroupValidateParams(Context context, ArrayList<String> uidList) {
        Map<String, Object> map = NetConfig.buildSessionParams(context);
        // The list reference itself is stored, so later changes to uidList show in the map.
        map.put("uidList", uidList);
        return map;
    }
}
