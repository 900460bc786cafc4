/*
 * Static entry points that send user and friend requests to the server. Each method builds an
 * HttpRequest2 with an action id, a URL and the method "post". It starts from ServerUrlConfig
 * session parameters or from request-specific ones, adds its own fields, and hands the request to
 * NetworkHelper. The callback it attaches turns the reply into one ResultListener call. The
 * callback type fixes what the listener receives: a list entity, a single UserInfoTable, or the
 * last entry of a list.
 */
package com.fenmenix.mycall.app.module;

import android.content.Context;
import android.text.TextUtils;

import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.net.FriendInfoApi;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.net.IncrFriendListApi;
import com.fenmenix.mycall.net.NetworkHelper;
import com.fenmenix.mycall.net.RegisterUserListApi;
import com.fenmenix.mycall.net.ServerUrlConfig;
import com.fenmenix.mycall.net.UserSimpleInfoListApi;

import java.util.Map;

public class UserInfoApi {

	public static void queryIncrFriendList(Context context, ResultListener callback) {
		HttpRequest2 httpRequest2 = new HttpRequest2();
		httpRequest2.setActionId(113);
		httpRequest2.setUrl(IncrFriendListApi.incrFriendListUrl);
		httpRequest2.setMethod("post");
		Map<String, Object> params = ServerUrlConfig.buildSessionParams(context);
		// The timestamp is looked up by the stored user's phone, so saved user info has to be
		// present before this call.
		params.put("timeStamp", UserInfoPrefs.getContactTimestamp(context,
				UserInfoPrefs.getUserInfo(context).getPhone()));
		httpRequest2.setParams(params);
		NetworkHelper.sendRequest(context, httpRequest2,
				new SearchResultCallback(callback, context));
	}

	public static void searchRegisterUsers(Context context, String searchContact,
			ResultListener callback) {
		HttpRequest2 httpRequest2 = new HttpRequest2();
		httpRequest2.setActionId(119);
		httpRequest2.setUrl(RegisterUserListApi.queryRegisterUserListUrl);
		httpRequest2.setMethod("post");
		Map<String, Object> params = ServerUrlConfig.buildSessionParams(context);
		params.put("content", searchContact);
		httpRequest2.setParams(params);
		NetworkHelper.sendRequest(context, httpRequest2, new SearchListCallback(
				callback, context));
	}

	public static void queryFriend(Context context, String userID, ResultListener callback) {
		HttpRequest2 httpRequest2 = new HttpRequest2();
		httpRequest2.setActionId(120);
		httpRequest2.setUrl(FriendInfoApi.friendInfoUrl);
		httpRequest2.setMethod("post");
		Map<String, Object> params = ServerUrlConfig.buildSessionParams(context);
		params.put("friendid", userID);
		httpRequest2.setParams(params);
		NetworkHelper.sendRequest(context, httpRequest2, new QueryTableCallback(
				callback, context));
	}

    public static void queryUserSimpleInfo(Context context, String phone,
                         ResultListener callback) {
        // Both early returns leave the listener uncalled, so a caller waiting on onResult gets no
        // failure report when offline or given an empty phone.
        if(!IUtil.isNetworkAvailable(context)){
            return;
        }

        if(TextUtils.isEmpty(phone)){
            return;
        }

        HttpRequest2 httpRequest2 = new HttpRequest2();
        httpRequest2.setActionId(603);
        httpRequest2.setUrl(UserSimpleInfoListApi.userSimpleInfoListUrl);
        httpRequest2.setMethod("post");

        // Parameters come from UserSimpleInfoListApi rather than the session helper, built around
        // a UidList holding only this phone.
        Map<String, Object> params = UserSimpleInfoListApi.buildUserSimpleInfoParams(context,new UidList(phone));
        httpRequest2.setParams(params);

        NetworkHelper.sendRequest(context, httpRequest2, new QueryFirstCallback(
                callback, context));
    }
}
