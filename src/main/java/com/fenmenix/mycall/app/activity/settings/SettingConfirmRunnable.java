/*
 * When run, logs out through LoginUtil with the listener's SettingActivity and false as the second
 * argument.
 */
package com.fenmenix.mycall.app.activity.settings;

import com.fenmenix.mycall.common.tools.LoginUtil;

class SettingConfirmRunnable implements Runnable {

	final SettingConfirmClickListener listener;
	SettingConfirmRunnable(SettingConfirmClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		LoginUtil.logOut(listener.settingActivity, false);
	}
}
