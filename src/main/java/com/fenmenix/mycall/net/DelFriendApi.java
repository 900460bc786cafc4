/*
 * Holds the endpoint for removing a friend relationship.
 */
package com.fenmenix.mycall.net;

public class DelFriendApi extends BaseApi {
    //删除好友关系

    public static String delFriendUrl = ServerUrlConfig.currentApiUrl + "/muser/delFriend";


}
