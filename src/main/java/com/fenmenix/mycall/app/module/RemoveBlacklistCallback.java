/*
 * Interprets the server reply to a remove-from-chat-blacklist request. Success requires transport
 * code 0 and a body whose code is "200". Only then is the local blacklist row deleted by uid and
 * the caller given status 5. Every other outcome yields status 6.
 */
package com.fenmenix.mycall.app.module;

import android.content.Context;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.db.dao.ChatBlackDao;
import com.fenmenix.mycall.entity.BaseEntity;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

final class RemoveBlacklistCallback implements ApiCallback {
    final UserInfoTable table;
    final ActionResultCallback callback;
    final Context context;

    RemoveBlacklistCallback(UserInfoTable table, ActionResultCallback callback, Context context) {
        this.table = table;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void callBack(int code, HttpRequest2 request, Object data) {
        if (code == 0) {
            if (data != null) {
                BaseEntity baseEntity = (BaseEntity) data;
                // A body with any other code passes the server's message through. A null body or a
                // nonzero code uses the generic failure string.
                if (baseEntity.getCode().equals("200")) {
                    ChatBlackDao.getInstance().deleteById(table.getUid());
                    callback.onResult(5
                            , context.getResources().getString(R.string.dialog_remove_success));
                } else {
                    callback.onResult(6, baseEntity.getMessage());
                }
            } else {
                callback.onResult(6
                        , context.getResources().getString(R.string.dialog_remove_fail));
            }
        } else {
            callback.onResult(6
                    , context.getResources().getString(R.string.dialog_remove_fail));
        }
    }
}
