/*
 * Holds the login endpoint URL, built on NetConfig.currentApiUrl.
 */
package com.fenmenix.mycall.net;

public class LoginApi extends BaseApi {
    public static String loginUrl = NetConfig.currentApiUrl + "/muser/loginUser";
}
