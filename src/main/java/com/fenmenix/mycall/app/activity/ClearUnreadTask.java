/*
 * Resets the unread count of the current one-to-one conversation by finding the first MessageTable
 * row with uid equal to friendUid and isGroupMsg false, then zeroing newMsgCount and saving it.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.db.MessageTable;
import com.fenmenix.mycall.db.dao.MessageDao;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

class ClearUnreadTask implements Runnable {
    final ChatMessageActivity chatActivity;

    ClearUnreadTask(ChatMessageActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public void run() {
        MessageTable tmp = MessageDao.getInstance().findFirstByWhere(WhereBuilder.b("uid", "=", this.chatActivity.friendUid).and("isGroupMsg", "=", Boolean.valueOf(false)));
        // With no matching row there is nothing to reset, so nothing is written.
        if (tmp != null) {
            tmp.setNewMsgCount(0);
            MessageDao.getInstance().update(tmp);
        }
    }
}
