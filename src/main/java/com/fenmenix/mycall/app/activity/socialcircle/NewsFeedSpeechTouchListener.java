/*
 * Drives press-to-record voice input on the speech layout. Pressing starts the activity's
 * audioRecorder and highlights the button, and releasing stops it and restores the look. Sliding
 * the finger up far enough marks the recording as cancelled. State is shared with the activity
 * through cancelRecording, touchStartX and touchStartY. Nothing is done while the activity already
 * holds a voice clip.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.MotionEvent;
import android.view.View;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.manager.DebugLog;

class NewsFeedSpeechTouchListener implements View.OnTouchListener {
    NewsFeedSpeechTouchListener(PublishNewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only the speech layout is handled, and only while hasVoice() is false, so no new
        // recording starts while a clip is held.
        if (view.getId() == R.id.publish_speechlayout) {
            if (!this.activity.hasVoice()) {
                switch(event.getAction()) {
                    // ACTION_DOWN clears any earlier cancel and old clip before recording starts.
                    // The raw Y of the press is kept in touchStartX as the reference point for
                    // later moves.
                    case 0: {
                        this.activity.cancelRecording = false;
                        this.activity.discardVoice();
                        this.activity.touchStartX = event.getRawY();
                        DebugLog.logError((Object)"PublishNewsFeed",
                                          (Object)("ACTION_DOWN startY = " + this.activity.touchStartX));

                        this.activity.audioRecorder.startRecording();
                        this.activity.speechIcon.setImageResource(R.drawable.icon_send_speech_normal_select);
                        this.activity.speechBgLayout.setBackgroundResource(R.drawable.icon_send_speech_select_bg);
                        this.activity.speechShineLayout.setVisibility(View.VISIBLE);
                        break;
                    }
                    // ACTION_UP always stops the recorder and leaves cancelRecording as the moves
                    // set it.
                    case 1: {
                        this.activity.speechShineLayout.setVisibility(View.INVISIBLE);
                        this.activity.speechIcon.setImageResource(R.drawable.icon_send_speech_normal_bg);
                        this.activity.speechBgLayout.setBackgroundResource(R.drawable.icon_send_speech_bg);
                        this.activity.audioRecorder.stopRecording();
                        DebugLog.logError((Object)"PublishNewsFeed",
                                          (Object)("ACTION_UP isRecording = " + this.activity.isRecording + " | isCancelRecord = " + this.activity.cancelRecording));
                        break;
                    }
                    case 2: {
                        // ACTION_MOVE puts the current raw Y in touchStartY. Screen Y grows
                        // downward, so a press at 900 moved to 760 gives 140 > 120 and cancels,
                        // while moving to 800 gives 100 and keeps recording.
                        this.activity.touchStartY = event.getRawY();
                        // Sliding up far enough cancels the recording
                        if (this.activity.touchStartX - this.activity.touchStartY > 120f) {
                            this.activity.tipsView.setText(R.string.publish_record_tips);
                            // Every move event past the line sends 49 at once and 50 after 3000 ms
                            // again. Moving back below the line clears the flag.
                            this.activity.uiHandler.sendEmptyMessage(49);
                            this.activity.uiHandler.sendEmptyMessageDelayed(50, 3000);
                            this.activity.cancelRecording = true;
                        } else {
                            this.activity.cancelRecording = false;
                        }
                        break;
                    }
                }
            }
        }

        // Every event is passed on, unconsumed, to the view's own touch handling.
        return false;
    }

    final PublishNewsFeedActivity activity;
}
