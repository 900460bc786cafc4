/*
 * Holds the friend info query endpoint, built on NetConfig.currentApiUrl.
 */
package com.fenmenix.mycall.net;

public class FriendInfoApi extends BaseApi {
    public static String friendInfoUrl = NetConfig.currentApiUrl + "/muser/queryFriendInfo";


}
