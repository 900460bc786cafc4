/*
 * Holds the password reset endpoint URL, built on NetConfig.currentApiUrl.
 */
package com.fenmenix.mycall.net;

public class ResetPasswordApi extends BaseApi {
    public static String resetPasswordUrl = NetConfig.currentApiUrl + "/muser/resetPwd3";
}
