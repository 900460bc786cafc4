/*
 * Dispatches clicks on the call control buttons by view id. Hang-up and hold reuse the activity's
 * own onClick with its finish and back menu views. Mute and speaker flip their setting and mirror
 * it in the layout's selected state. The video switch asks for a session update and shows a
 * loading dialog.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

import com.fenmenix.mycall.R;
import com.zenrimex.lemon.Mtc;

/**
 * 电话控制按钮总监听器
 */
class CallControlClickListener implements View.OnClickListener {

	final CallVideoActivity activity;

	CallControlClickListener(CallVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_voice_call_finish_layout:
			activity.onClick(activity.finishMenu);
			break;
		case R.id.activity_voice_call_hold:
			activity.onClick(activity.backMenu);
			break;
		case R.id.activity_voice_call_silence_layout:
			boolean mute = Mtc.Mtc_SessGetMicMute(activity.sessionId);
			Mtc.Mtc_SessSetMicMute(activity.sessionId, !mute);
			activity.silenceLayout.setSelected(!mute);
			break;
		case R.id.activity_voice_call_speaker_layout:
			// Speaker state is read from the view's selected flag, so that flag must stay in step
			// with the real speakerphone setting.
			boolean enabled = !activity.speakerLayout.isSelected();
			activity.speakerLayout.setSelected(enabled);
			activity.setSpeakerphone(enabled);
			break;
		case R.id.activity_voice_call_video_switch_layout: {
			Mtc.Mtc_SessUpdate(activity.sessionId, true, true);
			activity.showLoadingDialog(null, false);
			// The loading dialog is dismissed after 2000 ms whatever the outcome of the update.
			activity.uiHandler.postDelayed(new RedrawControlsTask(this), 2000);
			break;
		}
		}
	}
}
