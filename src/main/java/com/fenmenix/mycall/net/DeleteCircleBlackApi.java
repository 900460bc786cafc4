/*
 * Holds the endpoint for removing a user from the circle blacklist.
 */
package com.fenmenix.mycall.net;

public class DeleteCircleBlackApi extends BaseApi {
    //删除朋友圈黑名单

    public static String deleteCircleBlackUrl = ServerUrlConfig.currentApiUrl + "/muser/deleteMyCircleBlack";

}
