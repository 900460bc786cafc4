/*
 * Click handler whose only action is to call toggleAudioStat on its CallVoiceActivity, whatever
 * view was clicked.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

class CallRetryClickListener implements View.OnClickListener {

    final CallVoiceActivity activity;

    CallRetryClickListener(CallVoiceActivity voiceActivity) {
        activity = voiceActivity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleAudioStat();
    }
}
