/*
 * Holds the endpoint for adding a user to the chat blacklist.
 */
package com.fenmenix.mycall.net;

public class AddChatBlackApi extends BaseApi {
    //新增聊天黑名单

    public static String addChatBlackUrl = ServerUrlConfig.currentApiUrl + "/muser/addMyChatBlack";

}
