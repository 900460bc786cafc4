/*
 * Handles the confirm button of the delete-conversation dialog by removing one conversation and
 * its traces from the user database. It first subtracts the conversation's unread count from the
 * tab counter row. It then clears the notifier's unread entry and notification for the group or
 * one-to-one chat and deletes that chat's messages. Finally it deletes the conversation row
 * itself.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

import com.fenmenix.mycall.app.manager.MessageNotifier;
import com.fenmenix.mycall.common.tools.ChatDbUtils;
import com.fenmenix.mycall.db.ChatMsgTable;
import com.fenmenix.mycall.db.GroupChatMsgTable;
import com.fenmenix.mycall.db.MessageTable;
import com.fenmenix.mycall.db.TabCountTable;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;

/**
 * 删除会话
 */
class DeleteMessageListener implements DialogInterface.OnClickListener {
    private final MessageActivity activity;
    private final MessageTable messageTable;

    /**
     * Instantiates a new Delete message listener.
     *
     * @param activity     the activity
     * @param messageTable the message table
     */
    DeleteMessageListener(MessageActivity activity, MessageTable messageTable) {
        this.activity = activity;
        this.messageTable = messageTable;
    }

    //确定删除聊天会话，同时清空与该会话相关的其他表格（目前仅限与一对一聊天和群聊）
    @Override
    public void onClick(DialogInterface dialog, int i) {
        try {
            // The tab counter is the row with id 1; if there is no such row the count step is
            // skipped. Example: a stored count of 7 and a conversation with 3 new messages saves
            // 4.
            TabCountTable tabCountTable = DbHelper.getInstance().getUserDb().findById(TabCountTable.class, 1);
            if (tabCountTable != null) {
                tabCountTable.setCount(tabCountTable.getCount() - messageTable.getNewMsgCount());
                DbHelper.getInstance().getUserDb().saveOrUpdate(tabCountTable);
            }

            // delete old message data.
            //删除数据表
            if (messageTable.isGroupMsg()) {
                // Group keys are built from the gid with an empty uid and type 2; one-to-one keys
                // below use an empty gid, the uid and type 1.
                String key = MessageNotifier.getInstance().buildUnreadKey(messageTable.getGid(), "", 2);
                MessageNotifier.getInstance().removeUnread(key);
                MessageNotifier.getInstance().cancelNotification();
                //删除数据库中对应的会话所有消息
                DbHelper.getInstance().getUserDb().delete(GroupChatMsgTable.class, com.lidroid.xutils.db.sqlite.WhereBuilder.b("groupid", "=", messageTable.getGid()));
                // The group's messages are already deleted by groupid before its stick flag is
                // cleared through ChatDbUtils.
                ChatDbUtils.setGroupStick(messageTable.getGid(), false);// 取消置顶
            } else {
                String key = MessageNotifier.getInstance().buildUnreadKey("", messageTable.getUid(), 1);
                MessageNotifier.getInstance().removeUnread(key);
                MessageNotifier.getInstance().cancelNotification();
                //删除数据库中对应的会话所有消息
                DbHelper.getInstance().getUserDb().delete(ChatMsgTable.class, com.lidroid.xutils.db.sqlite.WhereBuilder.b("uid", "=", messageTable.getUid()));
            }

            // The conversation row goes last. A DbException at any earlier step skips this delete
            // and the steps after it, and is only printed.
            DbHelper.getInstance().getUserDb().delete(messageTable);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
