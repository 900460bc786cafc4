/*
 * Supplies the user-report endpoint and builds a report's parameters: session values, message id,
 * report type and optional text.
 */
package com.fenmenix.mycall.net;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

/**
 * 用户举报
 *
 */
public class UserReportApi extends BaseApi {
	
	public static String userReportUrl = ServerUrlConfig.currentApiUrl + "/muser/userReport";
	
	public static Map<String, Object> buildUserReportParams(Context context,String msgId,int type,String content){
		
		Map<String, Object> params = ServerUrlConfig.buildSessionParams(context);
		
		params.put("msgid", msgId);
		// type is boxed to an Integer, so it can be sent by POST but not through doGet's String
		// cast.
		params.put("type", type);
		// content is left out entirely when null or empty, so the server receives no content key
		// at all.
		if(!TextUtils.isEmpty(content)){
			params.put("content", content);
		}
		
		return params;
	}
	
}
