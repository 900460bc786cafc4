/*
 * Holds the incremental friend list endpoint, built on NetConfig.currentApiUrl.
 */
package com.fenmenix.mycall.net;

/**
 *新增好友列表
 */
public class IncrFriendListApi extends BaseApi {
	public static String incrFriendListUrl = NetConfig.currentApiUrl + "/muser/queryIncrFriendList";
}
