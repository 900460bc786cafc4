/*
 * Holds the update-phone endpoint URL, joined from the API base and a fixed path when the class
 * loads.
 */
package com.fenmenix.mycall.net;

/**
 * 修改电话号码请求
 *
 */
public class UpdatePhoneApi extends BaseApi {
	
	private static final String SET_UPDATE_PHONE_URI = "/muser/updatePhone";
	
	public static String updatePhoneUrl = ServerUrlConfig.currentApiUrl + SET_UPDATE_PHONE_URI;
	
}
