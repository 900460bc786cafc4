/*
 * Applies the server's answer to a change of the show-phone setting. When requestCode is 0 and the
 * code is "200", it updates the switch, saves the value as "isShowPhone" in UserInfoPrefs and
 * shows success for 1000 ms. Otherwise it shows the failure text.
 */
package com.fenmenix.mycall.app.activity.settings;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.entity.BaseEntity;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

class ShowPhoneSwitchCallback implements ApiCallback {

	final SettingDetailActivity activity;
	final String value;

	ShowPhoneSwitchCallback(SettingDetailActivity activity, String value) {
		this.activity = activity;
		this.value = value;
	}

	@Override
	public void callBack(int requestCode, HttpRequest2 request, Object result) {
		if (requestCode == 0 && "200".equals(((BaseEntity) result).getCode())) {
			// Here "1" means the on image, the reverse of the add-friend, comment and notification
			// switches. The tag is "1" in that case and "0" for any other value.
			if (value.equals("1")) {
				activity.showPhoneSwitch.setImageResource(R.drawable.activity_userinfo_switch_on);
				activity.showPhoneSwitch.setTag("1");

			} else {
				activity.showPhoneSwitch
						.setImageResource(R.drawable.activity_userinfo_switch_off);
				activity.showPhoneSwitch.setTag("0");
			}

			UserInfoPrefs.updateUserInfoField(activity.getApplicationContext(),"isShowPhone", value);

			activity.loadingDialog10.showResult(true,
					activity.getResources().getString(R.string.setting_xiugaichenggong),
					1000);
		} else {
			activity.loadingDialog10.showResult(false, 
					activity.getResources().getString(R.string.setting_xiugaishibai),
					1000);
		}

	}
}
