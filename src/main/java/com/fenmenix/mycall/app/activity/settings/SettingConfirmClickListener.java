/*
 * On click, posts a SettingConfirmRunnable to SettingActivity's handler, so the logout runs on a
 * later pass of that handler's thread, after the click returns.
 */
package com.fenmenix.mycall.app.activity.settings;

import android.content.DialogInterface;

class SettingConfirmClickListener implements DialogInterface.OnClickListener {

	final SettingActivity settingActivity;
	SettingConfirmClickListener(SettingActivity settingActivity){
		this.settingActivity = settingActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		settingActivity.handler.post(new SettingConfirmRunnable(this));
	};
}
