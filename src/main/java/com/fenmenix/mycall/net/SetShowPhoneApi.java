/*
 * Holds the endpoint URL for the phone-number display switch and builds its parameters: session
 * fields, device details and an isShowPhone flag, with both the URL and the builder also exposed
 * under alias names.
 */
package com.fenmenix.mycall.net;

import android.content.Context;
import android.os.Build;

import java.util.Map;

/**
 * 改变电话号码开关请求
 * 
 *
 */
public class SetShowPhoneApi extends BaseApi {
	
	private static final String SET_SHOWPHONE_URI = "/muser/setIsShowPhone";
	
	/**
	 * Fixed when the class initializes; URL below copies this value, so reassigning either field
	 * later leaves the other unchanged.
	 */
	public static String setShowPhoneUrl = ServerUrlConfig.currentApiUrl + SET_SHOWPHONE_URI;
	/** setShowPhoneUrl under the name SettingDetailActivity uses. */
	public static String URL = setShowPhoneUrl;
	
	public static Map<String, Object> buildSetShowPhoneParams(Context context){
		
		Map<String, Object> params = ServerUrlConfig.buildSessionParams(context);
		
		params.put("deviceid",Build.DEVICE);
		params.put("deviceBrand",Build.MODEL);
		params.put("osVersion",ServerUrlConfig.osVersion);
		// This builder always sends 0 for the flag.
		params.put("isShowPhone",0);
		
		return params;
	}
	
	/** buildSetShowPhoneParams under the name SettingDetailActivity uses. */
	public static Map<String, Object> getBaseParams(Context context) {
		return buildSetShowPhoneParams(context);
	}
}
