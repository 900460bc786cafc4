/*
 * Holds the endpoint for adding a user to the circle blacklist.
 */
package com.fenmenix.mycall.net;

public class AddCircleBlackApi extends BaseApi {
    //新增朋友圈黑名单

    public static String addCircleBlackUrl = ServerUrlConfig.currentApiUrl + "/muser/addMyCircleBlack";

}
