/*
 * Holds the edit-user endpoint URL and builds its parameters: session fields from ServerUrlConfig
 * plus device codename, model and OS version.
 */
package com.fenmenix.mycall.net;

import android.content.Context;
import android.os.Build;

import java.util.Map;

/**
 * 修改用户信息请求
 * 
 *
 */
public class EditUserApi extends BaseApi {
	
	private static final String EDIT_USER_URI = "/muser/editUser";
	
	/**
	 * Evaluated once when the class initializes, so later changes to currentApiUrl are not picked
	 * up.
	 */
	public static String editUserUrl = ServerUrlConfig.currentApiUrl + EDIT_USER_URI;
	
	public static Map<String, Object> buildEditUserParams(Context context){
		
		Map<String, Object> params = ServerUrlConfig.buildSessionParams(context);
		
		params.put("deviceid",Build.DEVICE);
		params.put("deviceBrand",Build.MODEL);
		params.put("osVersion",ServerUrlConfig.osVersion);
		
		return params;
	}
	
}
