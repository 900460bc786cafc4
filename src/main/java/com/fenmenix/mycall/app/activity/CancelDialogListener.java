/*
 * Dialog button listener for the chat settings screen; its click handler performs no action of its
 * own and ignores which button was pressed.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final ChatMessageSettingActivity settingActivity;

    CancelDialogListener(ChatMessageSettingActivity activity) {
        this.settingActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
