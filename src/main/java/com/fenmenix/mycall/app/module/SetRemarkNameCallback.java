/*
 * Interprets the server reply to a remark-name update. On transport code 0 with body code "200" or
 * "309", it writes the new remark name into the user's friend mark, refreshes the mark's JSON
 * copy, updates the stored user and reports 13. Otherwise it reports 14.
 */
package com.fenmenix.mycall.app.module;

import android.content.Context;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.db.dao.UserInfoDao;
import com.fenmenix.mycall.entity.BaseEntity;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;
import com.google.gson.Gson;

final class SetRemarkNameCallback implements ApiCallback {
    final UserInfoTable table;
    final String remarkName;
    final ActionResultCallback callback;
    final Context context;

    SetRemarkNameCallback(UserInfoTable table, String remarkName, ActionResultCallback callback, Context context) {
        this.table = table;
        this.remarkName = remarkName;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void callBack(int code, HttpRequest2 request, Object data) {
        if (code == 0) {
            if (data != null) {
                BaseEntity baseEntity = (BaseEntity) data;
                // Either of the two codes takes the success path. Any other code reports 14 with
                // the server's message.
                if (baseEntity.getCode().equals("200") || baseEntity.getCode().equals("309")) {
                    // The table must already carry a friend mark. The mark is changed in place and
                    // then re-serialized into friendMarkJson, so both agree before the row is
                    // written.
                    table.getFriendMark().setRemarkName(remarkName);
                    String friendmarkJson = new Gson().toJson(table.getFriendMark());
                    table.setFriendMarkJson(friendmarkJson);
                    UserInfoDao.getInstance().updateColumns(table);
                    callback.onResult(13, context.getResources().getString(R.string.dialog_setting_success));
                } else {
                    callback.onResult(14, baseEntity.getMessage());
                }
            } else {
                callback.onResult(14, context.getResources().getString(R.string.dialog_setting_fail));
            }
        } else {
            callback.onResult(14, context.getResources().getString(R.string.dialog_setting_fail));
        }
    }
}
