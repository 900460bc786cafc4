/*
 * Deletes the NewFriendMsgTable row captured at construction from the user database when the
 * delete dialog is confirmed.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

import com.fenmenix.mycall.db.NewFriendMsgTable;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;

/**
 * 删除新的朋友
 */
class DeleteNewFriendListener implements DialogInterface.OnClickListener {
    private final NewContactActivity activity;
    private final NewFriendMsgTable friendMessage;

    DeleteNewFriendListener(NewContactActivity activity, NewFriendMsgTable temp) {
        this.activity = activity;
        this.friendMessage = temp;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        //删除数据表
        try {
            // A DbException is printed and swallowed, so a failed delete leaves the row in place.
            DbHelper.getInstance().getUserDb().delete(friendMessage);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
