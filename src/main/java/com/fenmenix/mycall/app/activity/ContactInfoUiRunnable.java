/*
 * Applies a contact-info result on the UI thread. Only code 1 has an effect: it passes the data to
 * updateFriendship.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.db.UserInfoTable;

class ContactInfoUiRunnable implements Runnable {

    final int type;
    final Object data;
    final ContactInfoUiCallback outer;

    ContactInfoUiRunnable(ContactInfoUiCallback contactInfoUiCallback, int msgCode, Object obj) {
        outer = contactInfoUiCallback;
        type = msgCode;
        data = obj;
    }

    @Override
    public void run() {
        switch (type) {
            case 1:
                // The data must be a UserInfoTable for code 1, or this cast throws
                // ClassCastException.
                outer.activity.updateFriendship((UserInfoTable) data);
                break;

            // Any other code is ignored.
            default:
                break;
        }
    }
}
