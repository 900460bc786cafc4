/*
 * Click handler for the clear-history dialog: any button it is attached to clears the chat's
 * messages through the settings activity.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class ClearHistoryConfirmListener implements DialogInterface.OnClickListener {
    final ChatMessageSettingActivity settingActivity;

    ClearHistoryConfirmListener(ChatMessageSettingActivity activity) {
        this.settingActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.settingActivity.clearMessages();
    }
}
