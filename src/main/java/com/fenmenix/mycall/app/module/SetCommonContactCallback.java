/*
 * Interprets the server reply to a common-contact update. On transport code 0 and body code "200",
 * it writes the requested type into the user's friend mark, refreshes the mark's JSON copy,
 * updates the stored user and reports 11. Otherwise it reports 12.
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

final class SetCommonContactCallback implements ApiCallback {
    final UserInfoTable table;
    final int type;
    final ActionResultCallback callback;
    final Context context;

    SetCommonContactCallback(UserInfoTable table, int type, ActionResultCallback callback, Context context) {
        this.table = table;
        this.type = type;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void callBack(int code, HttpRequest2 request, Object data) {
        if (code == 0) {
            if (data != null) {
                BaseEntity baseEntity = (BaseEntity) data;
                if (baseEntity.getCode().equals("200")) {
                    // The table must already carry a friend mark, since a null mark would throw
                    // here. The mark is changed in place and then re-serialized into
                    // friendMarkJson, so the object and its JSON copy agree before the row is
                    // updated.
                    table.getFriendMark().setIsCommonContact(type);
                    String friendmarkJson = new Gson().toJson(table.getFriendMark());
                    table.setFriendMarkJson(friendmarkJson);
                    UserInfoDao.getInstance().updateColumns(table);
                    callback.onResult(11
                            , context.getResources().getString(R.string.dialog_setting_success));
                } else {
                    // A rejection carries the server's message. A null body or a nonzero code uses
                    // the generic failure string.
                    callback.onResult(12, baseEntity.getMessage());
                }
            } else {
                callback.onResult(12
                        , context.getResources().getString(R.string.dialog_setting_fail));
            }
        } else {
            callback.onResult(12
                    , context.getResources().getString(R.string.dialog_setting_fail));
        }
    }
}
