/*
 * Holds the change-password endpoint URL, built once when the class loads.
 */
package com.fenmenix.mycall.net;

/**
 * 修改密码请求
 * 
 *
 */
public class UpdatePwdApi extends BaseApi {
	
	public static String updatePwdUrl = ServerUrlConfig.currentApiUrl + "/muser/updatePwd";
	
}
