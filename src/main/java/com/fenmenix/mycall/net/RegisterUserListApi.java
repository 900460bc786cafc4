/*
 * Holds the register-user-list endpoint URL, built once when the class loads.
 */
package com.fenmenix.mycall.net;

/**
 * 获取系统提供的注册用户列表
 * 
 */
public class RegisterUserListApi extends BaseApi {

	public static String queryRegisterUserListUrl = ServerUrlConfig.currentApiUrl + "/muser/queryRegisterUserList";
	
}
