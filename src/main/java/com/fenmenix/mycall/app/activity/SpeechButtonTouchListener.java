/*
 * Implements press-to-talk on the speech button. A press starts recording unless a call is active;
 * in that case it shows an error toast and sets isLoadingHistory, so the rest of that gesture is
 * skipped. Moving the finger up more than 120 pixels from the press point arms cancelVoice and
 * posts 102, and moving back disarms it and posts 103. Lifting posts 103, stops recording,
 * restores the button look and resets the voice flags, leaving recordState at 3.
 */
package com.fenmenix.mycall.app.activity;

import android.view.MotionEvent;
import android.view.View;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.module.call.CallManager;
import com.fenmenix.mycall.widget.ToastUtil;

class SpeechButtonTouchListener implements View.OnTouchListener {
    final ChatMessageActivity chatActivity;

    SpeechButtonTouchListener(ChatMessageActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches on any other view do nothing here but are still consumed by the final return
        // true.
        if (v.getId() == R.id.img_send_speech_view) {
            switch (event.getAction()) {
                // Action 0 is ACTION_DOWN, which starts a recording.
                case 0:
                    if (!CallManager.isCalling()) {
                        // The input type and recordState 1 are recorded before the keyboard call
                        // and the recording start.
                        this.chatActivity.inputType = this.chatActivity.inputEdit.getInputType();
                        this.chatActivity.recordState = 1;
                        this.chatActivity.setKeyboardEnabled(true);
                        // The condition reduces to voiceRecorder being non-null and playing; any
                        // playback is stopped and its animation swapped back to the static icon
                        // before recording.
                        if (!(this.chatActivity.voiceRecorder == null || !this.chatActivity.voiceRecorder.isPlaying() || this.chatActivity.voiceRecorder == null)) {
                            this.chatActivity.voiceRecorder.stopPlaying();
                            if (this.chatActivity.voiceAnim != null) {
                                this.chatActivity.voiceAnim.stop();
                                this.chatActivity.audioAnimView.setVisibility(View.INVISIBLE);
                                this.chatActivity.audioIconView.setVisibility(View.VISIBLE);
                            }
                        }
                        // touchX holds the raw Y at press, and the move branch compares it with
                        // touchY.
                        this.chatActivity.touchX = event.getRawY();
                        this.chatActivity.voiceRecorder.startRecording();
                        this.chatActivity.sendSpeechView.setImageResource(R.drawable.icon_send_speech_normal_select);
                        this.chatActivity.sendSpeechLayout.setBackgroundResource(R.drawable.icon_send_speech_select_bg);
                        this.chatActivity.speechShineLayout.setVisibility(View.VISIBLE);
                        break;
                    }
                    ChatMessageActivity chatMessageActivity = this.chatActivity;
                    // Setting isLoadingHistory here makes the move branch ignore this gesture and
                    // the lift branch only clear the flag.
                    this.chatActivity.isLoadingHistory = true;
                    ToastUtil.showErrorToast(chatMessageActivity, "当前正在通话中", 0);
                    return true;
                // Action 1 is ACTION_UP.
                case 1:
                    if (!this.chatActivity.isLoadingHistory) {
                        this.chatActivity.uiHandler.sendEmptyMessage(103);
                        this.chatActivity.speechShineLayout.setVisibility(View.INVISIBLE);
                        this.chatActivity.sendSpeechView.setImageResource(R.drawable.icon_send_speech_normal_bg);
                        this.chatActivity.sendSpeechLayout.setBackgroundResource(R.drawable.icon_send_speech_bg);
                        this.chatActivity.voiceRecorder.stopRecording();
                        this.chatActivity.setKeyboardEnabled(false);
                        this.chatActivity.recordState = 3;
                        this.chatActivity.cancelVoice = false;
                        this.chatActivity.inVoiceMode = false;
                        this.chatActivity.voiceFinished = false;
                    } else {
                        // A lift after a blocked press only clears the flag, so the next press
                        // starts fresh.
                        this.chatActivity.isLoadingHistory = false;
                        break;
                    }
                    break;
                // Action 2 is ACTION_MOVE; recordState becomes 2 while the finger moves.
                case 2:
                    if (!this.chatActivity.isLoadingHistory) {
                        this.chatActivity.recordState = 2;
                        this.chatActivity.touchY = event.getRawY();
                        // Sliding the finger up far enough cancels the recording
                        if (this.chatActivity.touchX - this.chatActivity.touchY > 120.0f) {
                            // A press at raw Y 900 moved to 770 gives 130, which is over 120, so
                            // the cancel warning shows.
                            this.chatActivity.voiceWarnText.setText("松开后取消");
                            this.chatActivity.uiHandler.sendEmptyMessage(102);
                            this.chatActivity.cancelVoice = true;
                            break;
                        } else if (this.chatActivity.cancelVoice) {
                            // Only the move that disarms cancellation posts 103; later moves below
                            // the threshold do nothing.
                            this.chatActivity.uiHandler.sendEmptyMessage(103);
                            this.chatActivity.cancelVoice = false;
                            break;
                        }
                    }
                    break;
            }
        }
        // Every event is consumed, so the press, moves and lift of the gesture all keep coming to
        // this listener.
        return true;
    }
}
