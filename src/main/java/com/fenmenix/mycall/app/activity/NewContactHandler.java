/*
 * Applies new-friend list changes to NewContactActivity by Message.what, each carrying a
 * NewFriendMsgTable in obj except 105. 102 adds, 101 replaces, 104 removes, 103 refreshes one
 * entry, and 105 clears all.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Handler;
import android.os.Message;

import com.fenmenix.mycall.db.NewFriendMsgTable;

/**
 * 处理好友界面的操作结果
 */
class NewContactHandler extends Handler {
    private final NewContactActivity activity;

    NewContactHandler(NewContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // These codes are not those of MessageActivityHandler, where 101 adds and 102 updates, so
        // senders must follow this mapping.
        switch (msg.what) {
            case 102:
                NewFriendMsgTable newAdd = (NewFriendMsgTable) msg.obj;
                activity.addContact(newAdd);
                break;
            case 101:
                NewFriendMsgTable updateMsg = (NewFriendMsgTable) msg.obj;
                activity.replaceContact(updateMsg);
                break;
            case 104:
                NewFriendMsgTable remove = (NewFriendMsgTable) msg.obj;
                activity.removeContact(remove);
                break;
            case 105:
                activity.clearAllContacts();
                break;
            case 103:
                NewFriendMsgTable si = (NewFriendMsgTable) msg.obj;
                activity.refreshFriendMsg(si);
                break;
        }
    }
}
