/*
 * Applies the do-not-disturb option picked in a dialog on the settings detail screen. It shows the
 * chosen not_disturb_array label, saves the option index as the user's notDisturb setting and
 * closes the dialog.
 */
package com.fenmenix.mycall.app.activity.settings;

import android.content.DialogInterface;

import com.fenmenix.mycall.app.SettingPrefs;

import java.util.Date;

class NotDisturbClickListener implements android.content.DialogInterface.OnClickListener {
    final SettingDetailActivity activity;

    NotDisturbClickListener(SettingDetailActivity settingdetailactivity) {
        super();
        activity = settingdetailactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        // i is both the dialog item index and the not_disturb_array index, so the listed options
        // and the array must stay in the same order.
        activity.notDisturbText.setText(activity.getResources().getStringArray(com.fenmenix.mycall.R.array.not_disturb_array)[i]);
        switch (i) {
        case 0:
            SettingPrefs.putSetting(activity.getApplicationContext(), activity.userInfo.getUid(), "notDisturb", "0");
            break;

        case 1:
            // Option 1 also stores the current time in epoch milliseconds under oneHourLater,
            // recording when it was chosen. The other options leave any earlier stored time as it
            // was.
            SettingPrefs.putSetting(activity.getApplicationContext(), activity.userInfo.getUid(), "notDisturb", "1");
            SettingPrefs.putSetting(activity.getApplicationContext(), activity.userInfo.getUid(), "oneHourLater",
                    String.valueOf((new Date()).getTime()));
            break;

        case 2:
            SettingPrefs.putSetting(activity.getApplicationContext(), activity.userInfo.getUid(), "notDisturb", "2");
            break;
        }
        dialoginterface.dismiss();
    }

}
