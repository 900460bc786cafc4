/*
 * Audio focus listener tied to a call screen; focus changes reach onAudioFocusChange, whose body
 * takes no action.
 */
package com.fenmenix.mycall.app.activity;

import android.media.AudioManager;

class CallAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    final CallBaseActivity callActivity;

    CallAudioFocusListener(CallBaseActivity callBaseActivity) {
        this.callActivity = callBaseActivity;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
    }
}
