/*
 * Handles messages for ContactActivity on the Looper of the thread that builds this handler. Code
 * 100 reloads data and 104 reloads the unread count. Codes 101, 102, 103 and 105 pass the
 * UserInfoTable in obj to updateContact, addFriend, removeContact and refreshContact.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Handler;
import android.os.Message;

import com.fenmenix.mycall.db.UserInfoTable;

class ContactMessageHandler extends Handler {

    final ContactActivity activity;

    ContactMessageHandler(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                activity.reloadData();
                break;
            case 101:
                // Senders of 101, 102, 103 and 105 must put a UserInfoTable in obj, or this cast
                // throws ClassCastException.
                UserInfoTable table = (UserInfoTable) msg.obj;
                activity.updateContact(table);
                break;
            case 102:
                table = (UserInfoTable) msg.obj;
                activity.addFriend(table);
                break;

            case 103:
                table = (UserInfoTable) msg.obj;
                activity.removeContact(table);
                break;
            case 104:
                activity.reloadUnreadCount();
                break;
            case 105:
                table = (UserInfoTable) msg.obj;
                activity.refreshContact(table);
            default:
                break;
        }
    }

}
