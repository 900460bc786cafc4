/*
 * Dialog click listener for SettingDetailActivity whose onClick is empty; the stored activity is
 * never read.
 */
package com.fenmenix.mycall.app.activity.settings;

import android.content.DialogInterface;

class SettingDetailCancelListener implements
		DialogInterface.OnClickListener {

    final SettingDetailActivity activity;

    SettingDetailCancelListener(SettingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
	}
}
