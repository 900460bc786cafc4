/*
 * Handles the server reply to changing the group's save-to-address setting, where enabled is the
 * value that was requested. The loading dialog is dismissed on every reply. Only result 0 with
 * code "200" stores the value through ChatDbUtils and flips the switch image. Codes 305, 312 and
 * 324, and a nonzero result, show the save error toast.
 */
package com.fenmenix.mycall.app.activity;

import android.text.TextUtils;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.common.tools.ChatDbUtils;
import com.fenmenix.mycall.entity.BaseEntity;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.widget.ToastUtil;

class SaveSettingCallback implements ApiCallback {

	final GroupDetailsActivity activity;
	final boolean enabled;

	SaveSettingCallback(GroupDetailsActivity activity, boolean enabled) {
		this.activity = activity;
		this.enabled = enabled;
	}

	@Override
	public void callBack(int result, HttpRequest2 request, Object obj) {
		activity.loadingDialog3.dismiss();
		if (result == 0) {

			// A null body, an empty code or any code not listed below ends without a toast.
			if (obj != null) {
				String code = ((BaseEntity) obj).getCode();
				if (!TextUtils.isEmpty(code)) {
					if (code.equals("200")) {
						// 群聊设置成功
						ToastUtil.showSuccessToast(activity, activity.getResources().getString(R.string.group_dialog_save_ok), 0);
						
						// protocol: true 开启存通讯录，false 关闭
						ChatDbUtils.setGroupSaveToAddress(activity.groupId, enabled);
						// The switch tag is set to "0" when turned on and "1" when turned off.
						if (enabled) {
							// on
							activity.addressSwitch.setImageResource(R.drawable.activity_userinfo_switch_on);
							activity.addressSwitch.setTag("0");
						} else {
							// off
							activity.addressSwitch.setImageResource(R.drawable.activity_userinfo_switch_off);
							activity.addressSwitch.setTag("1");
						}
					} else if (code.equals("305")) {
						// 305
						ToastUtil.showErrorToast(activity, activity.getResources().getString(R.string.group_dialog_save_error), 0);
					} else if (code.equals("312")) {
						// 312
						ToastUtil.showErrorToast(activity, activity.getResources().getString(R.string.group_dialog_save_error), 0);
					} else if (code.equals("324")) {
						// 324
						ToastUtil.showErrorToast(activity, activity.getResources().getString(R.string.group_dialog_save_error), 0);
					}
				}
			}

		} else {
			// loading fail
			ToastUtil.showErrorToast(activity, activity.getResources().getString(R.string.group_dialog_save_error), 0);
		}
	}
}
