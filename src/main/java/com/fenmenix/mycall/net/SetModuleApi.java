/*
 * Supplies the set-module endpoint and builds its parameters: session values from ServerUrlConfig
 * plus the module name and its value.
 */
package com.fenmenix.mycall.net;

import android.content.Context;

import java.util.Map;

/**
 * 设置模块请求
 * 
 *
 */
public class SetModuleApi extends BaseApi {
	
	private static final String SET_MODULE_URI = "/muser/setModule";
	
	public static String setModuleUrl = ServerUrlConfig.currentApiUrl + SET_MODULE_URI;
	
	public static Map<String, Object> buildSetModuleParams(Context context,String module,String sval){
		
		Map<String, Object> params = ServerUrlConfig.buildSessionParams(context);
		// Both values are stored as given; in a form POST a null is sent as the text "null".
		params.put("module", module);
		params.put("sval", sval);
		return params;
	}
	
}
