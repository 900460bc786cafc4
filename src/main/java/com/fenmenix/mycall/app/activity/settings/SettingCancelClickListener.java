/*
 * Dialog click listener that does nothing on click; it keeps the SettingActivity it was given but
 * never reads it.
 */
package com.fenmenix.mycall.app.activity.settings;

import android.content.DialogInterface;

class SettingCancelClickListener implements DialogInterface.OnClickListener {
	final SettingActivity settingActivity;

	SettingCancelClickListener(SettingActivity settingActivity) {
		this.settingActivity = settingActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	};
}
