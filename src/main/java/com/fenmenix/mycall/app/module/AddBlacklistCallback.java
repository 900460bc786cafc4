/*
 * Interprets the server reply to an add-to-chat-blacklist request. Success requires transport code
 * 0 and a body whose code is "200". Only then is the user's uid saved through ChatBlackDao and the
 * caller given status 3 with a success string. Every other outcome yields status 4.
 */
package com.fenmenix.mycall.app.module;

import android.content.Context;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.db.ChatBlackTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.db.dao.ChatBlackDao;
import com.fenmenix.mycall.entity.BaseEntity;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

final class AddBlacklistCallback implements ApiCallback {
    final UserInfoTable table;
    final ActionResultCallback callback;
    final Context context;

    AddBlacklistCallback(UserInfoTable table, ActionResultCallback callback, Context context) {
        this.table = table;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void callBack(int code, HttpRequest2 request, Object data) {
        if (code == 0) {
            if (data != null) {
                BaseEntity baseEntity = (BaseEntity) data;
                // A body with any code other than "200" passes the server's own message through. A
                // null body or a nonzero transport code falls back to the generic failure string
                // instead.
                if (baseEntity.getCode().equals("200")) {
                    ChatBlackTable chatBlackTable = new ChatBlackTable();
                    chatBlackTable.setUid(table.getUid());
                    // The saved row carries only the uid.
                    ChatBlackDao.getInstance().save(chatBlackTable);
                    callback.onResult(3
                            , context.getResources().getString(R.string.dialog_add_success));
                } else {
                    callback.onResult(4, baseEntity.getMessage());
                }
            } else {
                callback.onResult(4
                        , context.getResources().getString(R.string.dialog_add_fail));
            }
        } else {
            callback.onResult(4
                    , context.getResources().getString(R.string.dialog_add_fail));
        }
    }
}
