/*
 * Applies the server's answer to a change of the comment setting. Only a requestCode of 0 with
 * code "200" updates the switch, saves the value as "isCloseComment" in UserInfoPrefs and shows
 * success. Every other case shows the failure text, and both results stay for 1000 ms.
 */
package com.fenmenix.mycall.app.activity.settings;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.entity.BaseEntity;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

class CommentSwitchCallback implements ApiCallback {

	final SettingDetailActivity activity;
	final String value;

	CommentSwitchCallback(SettingDetailActivity activity, String value) {
		this.activity = activity;
		this.value = value;
	}

	@Override
	public void callBack(int requestCode, HttpRequest2 request, Object result) {
		if (requestCode == 0 && "200".equals(((BaseEntity) result).getCode())) {
			// "1" shows the off image with tag "1". Any other value shows the on image with tag
			// "0", even though that other value is what gets stored.
			if (value.equals("1")) {
				activity.commentSwitch
						.setImageResource(R.drawable.activity_userinfo_switch_off);
				activity.commentSwitch.setTag("1");

			} else {
				activity.commentSwitch
						.setImageResource(R.drawable.activity_userinfo_switch_on);
				activity.commentSwitch.setTag("0");
			}

			UserInfoPrefs.updateUserInfoField(activity.getApplicationContext(),  "isCloseComment", value);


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
