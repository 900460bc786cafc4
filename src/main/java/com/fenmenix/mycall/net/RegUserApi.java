/*
 * Holds the endpoint for registering a new user.
 */
package com.fenmenix.mycall.net;

public class RegUserApi extends BaseApi {
    //注册用户

    public static String regUserUrl = ServerUrlConfig.currentApiUrl + "/muser/regUser3";
}
