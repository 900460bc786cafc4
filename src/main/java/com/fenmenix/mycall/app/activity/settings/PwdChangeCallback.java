/*
 * Reports a password change on EditPwdActivityNew's loading dialog. On success the result shows
 * for 1000 ms, and FinishActivityRunnable is posted after the same delay. On failure, a String obj
 * replaces the default failure text.
 */
package com.fenmenix.mycall.app.activity.settings;

import android.os.Handler;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.common.tools.ResultCallback;

class PwdChangeCallback implements ResultCallback {

	final EditPwdActivityNew activity;

	PwdChangeCallback(EditPwdActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, Object obj) {
		if (success) {
			activity.loadingDialog.showResult(true,
					activity.getResources().getString(R.string.setting_xiugaichenggong),
					1000);
			// new Handler() binds to the calling thread's Looper.
			new Handler().postDelayed(new FinishActivityRunnable(this), 1000);
		} else {
			String msg = activity.getResources().getString(R.string.setting_xiugaishibai);
			if ((obj != null) && (obj instanceof String)) {
				msg = (String) obj;
			}
			activity.loadingDialog.showResult(false, msg, 1000);
		}

	}
}
