/*
 * Holds the add friend endpoint URL, built on NetConfig.currentApiUrl.
 */
package com.fenmenix.mycall.net;

public class AddFriendApi extends BaseApi {
    public static String addFriendUrl = NetConfig.currentApiUrl + "/muser/addFriendV1";
}
