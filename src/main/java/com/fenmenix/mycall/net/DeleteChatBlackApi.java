/*
 * Holds the endpoint for removing a user from the chat blacklist.
 */
package com.fenmenix.mycall.net;

public class DeleteChatBlackApi extends BaseApi {
    //删除聊天黑名单

    public static String deleteChatBlackUrl = ServerUrlConfig.currentApiUrl + "/muser/deleteMyChatBlack";

}
