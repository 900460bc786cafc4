/*
 * Holds the phone number registration endpoint, built on NetConfig.currentApiUrl.
 */
package com.fenmenix.mycall.net;

/**
 * 通过手机号注册接口
 */
public class RegisterApi extends BaseApi  {
    public static String registerUrl = NetConfig.currentApiUrl + "/muser/regUser2";
}
