/*
 * Applies the server's answer to an add-friend setting change made in SettingDetailActivity. When
 * requestCode is 0 and the BaseEntity code is "200", it updates the switch and the stored
 * "isCanAddFriend" field, then shows a success result. Anything else shows the failure text, and
 * both results stay for 1000 ms.
 */
package com.fenmenix.mycall.app.activity.settings;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.entity.BaseEntity;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

class AddFriendSwitchCallback implements ApiCallback {

	final SettingDetailActivity activity;
	final String value;
	AddFriendSwitchCallback(SettingDetailActivity activity, String value) {
		this.activity = activity;
		this.value = value;
	}

	@Override
	public void callBack(int requestCode, HttpRequest2 request, Object result) {
		// The cast to BaseEntity only runs when requestCode is 0, because && stops at the first
		// false test.
		if (requestCode == 0 && "200".equals(((BaseEntity) result).getCode())) {
			// Value "1" gets the off image. The tag copies the value, so the view itself records
			// the current state for later clicks.
			if (value.equals("1")) {
				activity.addFriendSwitch.setImageResource(R.drawable.activity_userinfo_switch_off);
				activity.addFriendSwitch.setTag("1");
			} else {
				activity.addFriendSwitch
						.setImageResource(R.drawable.activity_userinfo_switch_on);
				activity.addFriendSwitch.setTag("0");
			}

			UserInfoPrefs.updateUserInfoField(
					activity.getApplicationContext(),
					"isCanAddFriend", value);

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
