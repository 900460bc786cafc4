/*
 * Completion callback that opens the video or voice call screen, chosen by the activity's isVideo
 * flag. The contact's uid is passed as "number" and its display name as "user_name". The
 * in-calling flag is set before the screen starts, and the selector activity is finished 350 ms
 * later through its handler.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Intent;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.module.call.CallManager;
import com.fenmenix.mycall.app.module.call.CompleteListener;
import com.fenmenix.mycall.db.UserInfoTable;

class CallStartCallback implements CompleteListener {

	final CallSelectorActivity activity;
	final UserInfoTable userInfo;

	CallStartCallback(CallSelectorActivity activity, UserInfoTable userInfo) {
		this.activity = activity;
		this.userInfo = userInfo;
	}

	@Override
	public void onComplete() {
		// The branches differ only in the target class; the extras, animations and in-calling flag
		// are the same.
		if (activity.isVideo) {
			CallManager.setInCalling(true);

			Intent videoIntent = new Intent(activity,
					CallVideoActivity.class);
			videoIntent.putExtra("number", userInfo.getUid());
			videoIntent.putExtra("user_name", userInfo.getDisplay());
			activity.startActivityWithAnim(videoIntent, R.anim.anim_bottom_in,
					R.anim.anim_alpha_out);
		} else {
			CallManager.setInCalling(true);

			Intent voiceIntent = new Intent(activity, CallVoiceActivity.class);
			voiceIntent.putExtra("number", userInfo.getUid());
			voiceIntent.putExtra("user_name", userInfo.getDisplay());
			activity.startActivityWithAnim(voiceIntent, R.anim.anim_bottom_in,
					R.anim.anim_alpha_out);
		}

		// 0.35s后，关闭并退出当前窗口
		activity.handler.postDelayed(new FinishActivityTask(this), 350);
	}
}
