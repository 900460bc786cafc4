/*
 * Drives the add-friend flow. showAddFriendDialog collects a verification message, and
 * VerifyDialogClickListener passes it to sendAddFriendMessage. That method packs the sender's own
 * profile into a NewFriendMsgTable and sends it as an "addfriend" message, and
 * AddFriendResultCallback then calls saveNewFriendRecord with the send status.
 * requestFriendByPhone instead asks the server directly, and AddFriendResponseCallback calls
 * updateFriendRequestStatus with the reply code.
 */
package com.fenmenix.mycall.app.module;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.ContactSimpleCache;
import com.fenmenix.mycall.app.RandomCallPrefs;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.manager.MessageManager;
import com.fenmenix.mycall.db.NewFriendMsgTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.db.dao.NewFriendMsgDao;
import com.fenmenix.mycall.db.dao.UserInfoDao;
import com.fenmenix.mycall.entity.ImageEntity;
import com.fenmenix.mycall.entity.MyCallMessage;
import com.fenmenix.mycall.net.AddFriendApi;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.net.NetworkHelper;
import com.fenmenix.mycall.net.ServerUrlConfig;
import com.google.gson.Gson;

import java.util.Map;

/**
 * 添加好友请求相关操作
 */
public class FriendRequestHelper {

    /**
     * 显示添加好友弹出框
     */
    public static void showAddFriendDialog(final Context context, final  int type, final UserInfoTable table, final String defaultMessage, final FriendActionCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.dialog_verify_request));

        LayoutInflater inflater = LayoutInflater.from(context);
        // The view is inflated without a parent because the builder attaches it. The EditText is
        // handed to the click listener, so its text is read only when OK is pressed.
        final View addFriendView = inflater.inflate(R.layout.layout_add_friend_dialog, null);
        final EditText input = (EditText) addFriendView.findViewById(R.id.edt_text);
        input.setMinHeight(100);
        builder.setView(addFriendView);
        builder.setPositiveButton(context.getResources().getString(R.string.base_ok),
                new VerifyDialogClickListener(callback, table, input, defaultMessage, context, type));
        builder.setNegativeButton(context.getResources().getString(R.string.base_cancel), new CancelClickListener());
        builder.show();
    }

    /**
     * 根据手机号添加好友
     */
    public static void requestFriendByPhone(Context context, final UserInfoTable table, final FriendActionCallback callback) {
        // The phone number, not the uid, identifies the target. The table is kept in the callback
        // so that codes "311" and "329" can update it locally.
        HttpRequest2 httpRequest = new HttpRequest2();
        httpRequest.setActionId(124);
        httpRequest.setUrl(AddFriendApi.addFriendUrl);
        httpRequest.setMethod("post");
        Map<String, Object> params = ServerUrlConfig.buildSessionParams(context);
        params.put("friendPhone", table.getPhone());
        httpRequest.setParams(params);
        NetworkHelper.sendRequest(context, httpRequest, new AddFriendResponseCallback(context, callback, table));
    }

    /**
     * 保存新的好友请求到数据库
     *
     * @param addFrom 邀请自哪里 联系人搜索 为1，随机聊天为2
     */
    static void saveNewFriendRecord(int status, int addFrom, UserInfoTable table, String msg) {
        // isDataError marks any status other than 2 or 6; in that case neither the user nor the
        // record is saved. For example, status 6 with addFrom 2 sets myFriend to true and saves a
        // type-3 row with source 2 and the current time in milliseconds as text.
        boolean isDataError = false;

        // 保存确认请求到数据库
        NewFriendMsgTable newFriendMsgTable = new NewFriendMsgTable();
        newFriendMsgTable.setUid(table.getUid());
        newFriendMsgTable.setTime(String.valueOf(System.currentTimeMillis()));
        newFriendMsgTable.setAddFrom(addFrom);

        switch (status) {
            case 2:
                table.setMyFriend(false);
                newFriendMsgTable.setType(2);  // 等待对方接受
                break;
            case 6:
                table.setMyFriend(true);
                newFriendMsgTable.setType(3);  // 已添加
                break;
            default:
                isDataError = true;
                break;
        }
        if (!isDataError) {
            ContactSimpleCache.cacheUserInfo(table);
            UserInfoDao.getInstance().saveAndSyncFriend(table);
            newFriendMsgTable.setMsg(msg);
            NewFriendMsgDao.getInstance().save(newFriendMsgTable);
        }
    }

    /**
     * 更新好友请求处理结果
     */
    static void updateFriendRequestStatus(Context context, String code, UserInfoTable table) {

        // Looks up the pending request by the user's uid. If none exists, only the user cache and
        // database are updated.
        NewFriendMsgTable newFriendMsgTable = NewFriendMsgDao.getInstance().findById(table.getUid());
        if (newFriendMsgTable != null) {
            // 请求同意
            if (code.equals("200") || code.equals("311")) {
                newFriendMsgTable.setType(3);
                newFriendMsgTable.setMsg(context.getResources().getString(R.string.i_agree_add_you_firend, table.getName()));
            } else if (code.equals("329")) {
                newFriendMsgTable.setType(4);
            }
            NewFriendMsgDao.getInstance().updateColumns(newFriendMsgTable, new String[0]);
        }

        // Runs whether or not a request row exists, so the friend flag set by the caller is always
        // cached and saved.
        ContactSimpleCache.cacheUserInfo(table);
        UserInfoDao.getInstance().saveAndSyncFriend(table);
    }

    /**
     * 给某人发送添加好友人消息
     *
     * @param type     邀请来自哪里 1 为联系人搜索  2为随机聊天
     */
    public static void sendAddFriendMessage(Context context, final int type, final UserInfoTable table, final String message, final FriendActionCallback callback) {
        NewFriendMsgTable newFriendMsgTable;
        // For a type-2 invite, the sender's own profile is altered before serializing: the name is
        // replaced by the province. The avatar is replaced by the stored random-call avatar when
        // one exists. Other types serialize the profile as stored.
        if (type == 2) {
            UserInfoTable userInfo = UserInfoPrefs.getUserInfo(context);
            userInfo.setName(userInfo.getProvince());
            ImageEntity imageEntity = RandomCallPrefs.getRandomCallAvatar(context);
            if (imageEntity != null) {
                userInfo.setHeadPicObj(imageEntity);
            }
            newFriendMsgTable = new NewFriendMsgTable();
            newFriendMsgTable.setMsg(message);
            newFriendMsgTable.setTime(String.valueOf(System.currentTimeMillis()));
            newFriendMsgTable.setUserInfoJson(new Gson().toJson(userInfo));  // 把自己的UserInfo 根据类型进行包含
        } else {
            UserInfoTable userInfo = UserInfoPrefs.getUserInfo(context);
            newFriendMsgTable = new NewFriendMsgTable();
            newFriendMsgTable.setMsg(message);
            newFriendMsgTable.setTime(String.valueOf(System.currentTimeMillis()));
            newFriendMsgTable.setUserInfoJson(new Gson().toJson(userInfo));  // 把自己的UserInfo 根据类型进行包含
        }
        newFriendMsgTable.setAddFrom(type);
        // The target's uid and phone, the "addfriend" tag and the record's JSON form the message.
        // The send status comes back through AddFriendResultCallback, which also gets type, table
        // and message so it can save the local record.
        MyCallMessage msg = new MyCallMessage(1,
                null, table.getUid(), table.getPhone(), "addfriend", new Gson().toJson(newFriendMsgTable));
        MessageManager.resendMessageWithNewId(msg, new AddFriendResultCallback(type, table, message, callback));

    }


}
