package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

import com.fenmenix.mycall.db.NewFriendMsgTable;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;

/**
 * The type Clear new friend listener.
 * 清楚所有关系
 */
class ClearNewFriendListener implements DialogInterface.OnClickListener {
    /**
     * The Activity.
     */
    final NewContactActivity activity;

    /**
     * Instantiates a new Clear new friend listener.
     *
     * @param activity the activity
     */
    ClearNewFriendListener(NewContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // The list is cleared before the table. If the delete fails, the list stays empty until it
        // is reloaded.
        activity.clearAllContacts();

        //删除数据表
        try {
            // Removes every NewFriendMsgTable row, not only the ones shown.
            DbHelper.getInstance().getUserDb().dropTable(NewFriendMsgTable.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
