/*
 * Interprets the server reply to an add-to-circle-blacklist request. Success requires transport
 * code 0 and a body whose code is "200". Only then is the user's uid saved through CircleBlackDao
 * and the caller given status 7 with a success string. Every other outcome yields status 8.
 */
package com.fenmenix.mycall.app.module;

import android.content.Context;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.db.dao.CircleBlackDao;
import com.fenmenix.mycall.entity.BaseEntity;
import com.fenmenix.mycall.entity.CircleBlackEntity;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

final class AddCircleBlacklistCallback implements ApiCallback {
    final UserInfoTable table;
    final ActionResultCallback callback;
    final Context context;

    AddCircleBlacklistCallback(UserInfoTable table, ActionResultCallback callback, Context context) {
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
                    CircleBlackEntity circleBlackEntity = new CircleBlackEntity();
                    circleBlackEntity.setUid(table.getUid());
                    // The saved entity carries only the uid.
                    CircleBlackDao.getInstance().save(circleBlackEntity);
                    callback.onResult(7
                            , context.getResources().getString(R.string.dialog_add_success));
                } else {
                    callback.onResult(8, baseEntity.getMessage());
                }
            } else {
                callback.onResult(8
                        , context.getResources().getString(R.string.dialog_add_fail));
            }
        } else {
            callback.onResult(8
                    , context.getResources().getString(R.string.dialog_add_fail));
        }
    }
}
