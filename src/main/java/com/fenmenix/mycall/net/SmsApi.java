/*
 * Holds the SMS verification code endpoint URL, built once when the class loads.
 */
package com.fenmenix.mycall.net;

/**
 *	获取短信验证码
 *
 */
public class SmsApi extends BaseApi {
	
	public static String smsUrl = ServerUrlConfig.currentApiUrl + "/muser/sms";
	
}
