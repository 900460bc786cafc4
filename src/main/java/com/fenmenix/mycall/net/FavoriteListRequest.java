/*
 * Builds the address and the first-page request parameters, ten items per page, for querying
 * favorited messages on top of the session parameters.
 */
package com.fenmenix.mycall.net;

import android.content.Context;

import java.util.Map;

public class FavoriteListRequest extends BaseApi{
	public static String queryFavoriteUrl = ServerUrlConfig.currentApiUrl+"/mmsg/queryFavoriteMsgList";


	public static Map<String,Object> buildQueryParams(Context context){
		Map<String,Object> map = ServerUrlConfig.buildSessionParams(context);
		map.put("curPage", "1");
		map.put("pageSize", "10");
		return map;
	}

}
