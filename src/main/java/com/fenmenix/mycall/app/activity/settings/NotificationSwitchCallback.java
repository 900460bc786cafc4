/*
 * Applies the server's answer to a change of the notification setting. Unlike the user-info
 * switches, it saves the value per user through SettingPrefs, keyed by the activity's userInfo uid
 * and "notification". So userInfo must be loaded before the reply arrives. Success and failure
 * each show a result for 1000 ms.
 */
package com.fenmenix.mycall.app.activity.settings;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.SettingPrefs;
import com.fenmenix.mycall.entity.BaseEntity;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

class NotificationSwitchCallback implements ApiCallback {

	final SettingDetailActivity activity;
	final String value;
	NotificationSwitchCallback(SettingDetailActivity activity, String value) {
		this.activity = activity;
		this.value = value;
	}

	@Override
	public void callBack(int requestCode, HttpRequest2 request, Object result) {
		// Only when the request went through (requestCode 0) and the server answered "200" are the
		// switch, its tag and the stored setting updated.
		if (requestCode == 0 && "200".equals(((BaseEntity) result).getCode())) {
			// "1" gives the off image and tag "1"; any other value gives the on image and tag "0".
			if (value.equals("1")) {
				activity.notifySwitch
						.setImageResource(R.drawable.activity_userinfo_switch_off);
				activity.notifySwitch.setTag("1");
			} else {
				activity.notifySwitch
						.setImageResource(R.drawable.activity_userinfo_switch_on);
				activity.notifySwitch.setTag("0");
			}

			// The setting is written only after the icon changes and never on failure, so a failed
			// request keeps the old stored value.
			SettingPrefs.putSetting(activity.getApplicationContext(),
					activity.userInfo.getUid(), "notification",
					value);

			activity.loadingDialog10.showResult(true,
					activity.getResources().getString(R.string.setting_xiugaichenggong), 1000);
		} else {
			activity.loadingDialog10.showResult(false, 
					activity.getResources().getString(R.string.setting_xiugaishibai),
					1000);
		}
	}

}
