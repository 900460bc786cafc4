/*
 * Routes conversation list changes to MessageActivity by Message.what. 101 adds, 102 updates and
 * 103 removes the MessageTable carried in obj, and 104 reloads the whole list.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Handler;
import android.os.Message;

import com.fenmenix.mycall.db.MessageTable;

/**
 * Activity处理消息
 */
class MessageActivityHandler extends Handler {
    private final MessageActivity activity;

    MessageActivityHandler(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // For 101 to 103 the sender must put a MessageTable in obj or the cast fails; 104 does not
        // read obj.
        switch (msg.what) {
            case 101:
                MessageTable newAdd = (MessageTable) msg.obj;
                activity.addMessage(newAdd);
                break;
            case 102:
                MessageTable updateMsg = (MessageTable) msg.obj;
                activity.updateMessage(updateMsg);
                break;
            case 103:
                MessageTable remove = (MessageTable) msg.obj;
                activity.removeMessage(remove);
                break;
            case 104:
                activity.reloadMessages();
                break;
        }
    }
}
