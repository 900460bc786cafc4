/*
 * Sends friend-management requests to the server and maps each reply to local database changes
 * plus an ActionResultCallback status. Every public method builds an HttpRequest2 the same way: a
 * distinct action id, an endpoint URL from its Api class, POST, and the session parameters from
 * ServerUrlConfig plus the target uid. It then hands the request to NetworkHelper with a dedicated
 * callback object holding the table, context and caller callback. Status codes come in
 * success/failure pairs: delete 1/2, chat blacklist add 3/4 and remove 5/6, circle blacklist add
 * 7/8 and remove 9/10, common contact 11/12, remark name 13/14.
 */
package com.fenmenix.mycall.app.module;

import android.content.Context;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.entity.BaseEntity;
import com.fenmenix.mycall.net.AddChatBlackApi;
import com.fenmenix.mycall.net.AddCircleBlackApi;
import com.fenmenix.mycall.net.DelFriendApi;
import com.fenmenix.mycall.net.DeleteChatBlackApi;
import com.fenmenix.mycall.net.DeleteCircleBlackApi;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.net.NetworkHelper;
import com.fenmenix.mycall.net.RemarkNameApi;
import com.fenmenix.mycall.net.ServerUrlConfig;
import com.fenmenix.mycall.net.SetCommonContactApi;
import com.fenmenix.mycall.db.dao.ChatBlackDao;
import com.fenmenix.mycall.db.dao.ChatMsgDao;
import com.fenmenix.mycall.db.dao.CircleBlackDao;
import com.fenmenix.mycall.db.dao.MessageDao;
import com.fenmenix.mycall.db.dao.NewFriendMsgDao;
import com.fenmenix.mycall.db.dao.UserInfoDao;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

import java.util.Map;

/**
 * 好友操作
 */
public class FriendActions {
    /**
     * 好友常联系人操作
     */

    public static void setCommonContact(Context context, final UserInfoTable table, final int type, final ActionResultCallback callback) {
        // The reply is read by SetCommonContactCallback, which on success writes type into the
        // stored friend mark and reports 11 or 12.
        HttpRequest2 httpRequest = new HttpRequest2();
        httpRequest.setActionId(123);
        httpRequest.setUrl(SetCommonContactApi.setCommonContactUrl);
        httpRequest.setMethod("post");
        // The session map is created first, and the operation-specific keys are added to it. Here
        // friendid is the target user's uid.
        Map<String, Object> params = ServerUrlConfig.buildSessionParams(context);
        params.put("friendid", table.getUid());
        // The same type value is stored locally by the callback only after a "200" reply.
        params.put(SetCommonContactApi.commonContactParam, type);
        httpRequest.setParams(params);
        NetworkHelper.sendRequest(context, httpRequest, new SetCommonContactCallback(table, type, callback, context));
    }

    /**
     * 删除好友
     */
    public static void deleteFriend(Context context, final UserInfoTable table, final ActionResultCallback callback) {
        // Only the friend uid is sent. All local cleanup waits for handleDeleteFriendResult once
        // the reply arrives.
        HttpRequest2 httpRequest = new HttpRequest2();
        httpRequest.setActionId(114);
        httpRequest.setUrl(DelFriendApi.delFriendUrl);
        httpRequest.setMethod("post");
        Map<String, Object> params = ServerUrlConfig.buildSessionParams(context);
        params.put("friendid", table.getUid());
        httpRequest.setParams(params);
        NetworkHelper.sendRequest(context, httpRequest, new DeleteFriendCallback(context, table, callback));
    }

    /**
     * 设置好友备注名
     */
    public static void setRemarkName(Context context, final UserInfoTable table, final String remarkName, final ActionResultCallback callback) {
        // The remark name travels under RemarkNameApi's key. SetRemarkNameCallback writes it into
        // the local friend mark only when the server answers "200" or "309".
        HttpRequest2 httpRequest = new HttpRequest2();
        httpRequest.setActionId(122);
        httpRequest.setUrl(RemarkNameApi.setRemarkNameUrl);
        httpRequest.setMethod("post");
        Map<String, Object> params = ServerUrlConfig.buildSessionParams(context);
        params.put("friendid", table.getUid());
        params.put(RemarkNameApi.remarkNameKey, remarkName);
        httpRequest.setParams(params);
        NetworkHelper.sendRequest(context, httpRequest, new SetRemarkNameCallback(table, remarkName, callback, context));
    }

    /**
     * 处理删除好友 使用
     */
    static void handleDeleteFriendResult(Context context, int code, Object result, UserInfoTable table, ActionResultCallback callback) {
        // Shared by DeleteFriendCallback. A nonzero code or a null result reports 2 with the
        // generic failure string. For example, code 0 with a body whose code is "500" deletes
        // nothing and reports 2 with that body's message.
        if (code == 0) {
            if (result != null) {
                BaseEntity baseEntity = (BaseEntity) result;
                if (baseEntity.getCode().equals("200")) {
                    // On success, the user row is kept but flagged as no longer a friend. Then
                    // rows with this uid are removed from the chat message, new-friend, message
                    // and both blacklist tables, and only after that does the caller get status 1.
                    table.setMyFriend(false);
                    UserInfoDao.getInstance().saveAndSyncFriend(table);
                    ChatMsgDao.getInstance().deleteByWhere(WhereBuilder.b("uid", "=", table.getUid()));
                    NewFriendMsgDao.getInstance().deleteByWhere(WhereBuilder.b("uid", "=", table.getUid()));
                    MessageDao.getInstance().deleteByWhere(WhereBuilder.b("uid", "=", table.getUid()));
                    ChatBlackDao.getInstance().deleteByWhere(WhereBuilder.b("uid", "=", table.getUid()));
                    CircleBlackDao.getInstance().deleteByWhere(WhereBuilder.b("uid", "=", table.getUid()));
                    callback.onResult(1, context.getResources().getString(R.string.dialog_delete_success));
                } else {
                    callback.onResult(2, baseEntity.getMessage());
                }
            } else {
                callback.onResult(2, context.getResources().getString(R.string.dialog_delete_fail));
            }
        } else {
            callback.onResult(2, context.getResources().getString(R.string.dialog_delete_fail));
        }
    }

    /**
     * 添加好友到聊天黑名单
     */
    public static void addToBlacklist(Context context, final UserInfoTable table, final ActionResultCallback callback) {
        // The chat blacklist uses the key blackUid. AddBlacklistCallback saves the uid locally on
        // success and reports 3 or 4.
        final HttpRequest2 httpRequest = new HttpRequest2();
        httpRequest.setActionId(115);
        httpRequest.setUrl(AddChatBlackApi.addChatBlackUrl);
        httpRequest.setMethod("post");
        Map<String, Object> params = ServerUrlConfig.buildSessionParams(context);
        params.put("blackUid", table.getUid());
        httpRequest.setParams(params);
        NetworkHelper.sendRequest(context, httpRequest, new AddBlacklistCallback(table, callback, context));
    }

    /**
     * 把好友从黑名单内移除
     */
    public static void removeFromBlacklist(Context context, final UserInfoTable table, final ActionResultCallback callback) {
        // Uses the same key as adding. RemoveBlacklistCallback deletes the local row by uid and
        // reports 5 or 6.
        final HttpRequest2 httpRequest = new HttpRequest2();
        httpRequest.setActionId(116);
        httpRequest.setUrl(DeleteChatBlackApi.deleteChatBlackUrl);
        httpRequest.setMethod("post");
        Map<String, Object> params = ServerUrlConfig.buildSessionParams(context);
        params.put("blackUid", table.getUid());
        httpRequest.setParams(params);
        NetworkHelper.sendRequest(context, httpRequest, new RemoveBlacklistCallback(table, callback, context));
    }

    /**
     * 把好友添加到朋友圈黑名单内
     */
    public static void addToCircleBlacklist(Context context, final UserInfoTable table, final ActionResultCallback callback) {
        // The circle blacklist endpoint takes the key blackUidList, here filled with a single uid.
        // AddCircleBlacklistCallback reports 7 or 8.
        final HttpRequest2 httpRequest = new HttpRequest2();
        httpRequest.setActionId(117);
        httpRequest.setUrl(AddCircleBlackApi.addCircleBlackUrl);
        httpRequest.setMethod("post");
        Map<String, Object> params = ServerUrlConfig.buildSessionParams(context);
        params.put("blackUidList", table.getUid());
        httpRequest.setParams(params);
        NetworkHelper.sendRequest(context, httpRequest, new AddCircleBlacklistCallback(table, callback, context));
    }

    /**
     * 把好友从朋友圈黑名单内移除
     */
    public static void removeFromCircleBlacklist(Context context, final UserInfoTable table, final ActionResultCallback callback) {
        // Mirrors addToCircleBlacklist with the same blackUidList key.
        // RemoveCircleBlacklistCallback deletes the local row and reports 9 or 10.
        final HttpRequest2 httpRequest = new HttpRequest2();
        httpRequest.setActionId(118);
        httpRequest.setUrl(DeleteCircleBlackApi.deleteCircleBlackUrl);
        httpRequest.setMethod("post");
        Map<String, Object> params = ServerUrlConfig.buildSessionParams(context);
        params.put("blackUidList", table.getUid());
        httpRequest.setParams(params);
        NetworkHelper.sendRequest(context, httpRequest, new RemoveCircleBlacklistCallback(table, callback, context));
    }



}
