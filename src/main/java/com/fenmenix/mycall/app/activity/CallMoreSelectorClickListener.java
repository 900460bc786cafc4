/*
 * Handles the confirm and back buttons of the call member selector. Confirm with nothing selected
 * only shows a hint. In continue mode, confirm hands the selection to CallMoreHelper and reopens
 * the video or voice call screen with ADD_MEMBER_SUCCESS true, and back does the same with false;
 * either way the selector finishes 350 ms later through a runnable posted on the activity's
 * handler. Outside continue mode, confirm starts the call through CallManager behind a network
 * check, and back simply finishes.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.module.call.CallManager;
import com.fenmenix.mycall.app.module.call.CallMoreHelper;

/**
 * 确定取消事件
 * 
 */
public class CallMoreSelectorClickListener implements View.OnClickListener {
	/**
	 * Shared with the posted finish runnables, which reach the activity through this field.
	 */
	final CallMoreSelectorActivity activity;

	public CallMoreSelectorClickListener(CallMoreSelectorActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnDefine:
			if (activity.selectedUsers.size() == 0) {
				Toast.makeText(activity, R.string.please_select_friend, Toast.LENGTH_SHORT).show();
			} else {
				if (this.activity.continueMode) {
					CallMoreHelper.getInstance(activity).addSelected(activity.selectedUsers);

					Intent intent = null;
					if (activity.isVideo) {
						intent = new Intent(activity, CallMoreVideoActivity.class);
						intent.putExtra("ADD_MEMBER_SUCCESS", true);
						activity.startActivityWithAnim(intent, R.anim.anim_left_in, R.anim.anim_right_out);
					} else {
						intent = new Intent(activity, CallMoreVoiceActivity.class);
						intent.putExtra("ADD_MEMBER_SUCCESS", true);
						activity.startActivityWithAnim(intent, R.anim.anim_left_in, R.anim.anim_right_out);
					}

					// The finish is posted 350 ms later instead of called at once, so the call
					// screen is started with its slide animation before this screen closes.
					activity.handler.postDelayed(new ConfirmFinishRunnable(this), 350);
				} else {
					// The network check wraps the start of the call; CallStateListener gets this
					// listener to reach the activity.
					CallManager.runWithNetworkCheck(activity, new CallStateListener(this));
				}
			}
			break;
		case R.id.top_btn_left:
			if (this.activity.continueMode) {
				Intent intent = null;
				if (activity.isVideo) {
					intent = new Intent(activity, CallMoreVideoActivity.class);
					intent.putExtra("ADD_MEMBER_SUCCESS", false);
					activity.startActivityWithAnim(intent, R.anim.anim_left_in, R.anim.anim_right_out);
				} else {
					intent = new Intent(activity, CallMoreVoiceActivity.class);
					intent.putExtra("ADD_MEMBER_SUCCESS", false);
					activity.startActivityWithAnim(intent, R.anim.anim_left_in, R.anim.anim_right_out);
				}
				activity.handler.postDelayed(new CancelFinishRunnable(this), 350);
			} else {
				activity.finish();
			}
			break;
		}
	}
}
