/*
 * Click handler for a dialog button that takes no action of its own; it only holds the activity it
 * was built with.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class ChatMsgCancelClickListener implements DialogInterface.OnClickListener {
    final SelectContactChatMsgActivity activity;

    ChatMsgCancelClickListener(SelectContactChatMsgActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
