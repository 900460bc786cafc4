/*
 * Press-to-record handling for the voice screen's speech button. Pressing clears any old voice and
 * starts recording. Dragging up more than 120 pixels marks the take as cancelled and flashes a
 * tip, and lifting stops recording. Touches are handled only while no voice is held.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.MotionEvent;
import android.view.View;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.manager.DebugLog;

class VoiceRecordTouchListener implements View.OnTouchListener {
    final PublishVoiceNewsFeedActivity activity;

    VoiceRecordTouchListener(PublishVoiceNewsFeedActivity publishvoicenewsfeedactivity) {
        activity = publishvoicenewsfeedactivity;
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
         	
        // Other views, or a screen that already holds a voice, fall straight through to return
        // false.
        if (view.getId() == R.id.publish_speechlayout && !activity.hasVoice()){
        	switch (motionevent.getAction()) {
            case MotionEvent.ACTION_DOWN: // '\0'

            	activity.cancelRecording = false;
                activity.clearVoice();
                // startX holds the raw Y at press time, despite its name; startY holds the current
                // raw Y during moves.
                activity.startX = motionevent.getRawY();
                DebugLog.logDebug("PublishVoiceNewsFeedActivity", (new StringBuilder()).append("ACTION_DOWN startY = ").append(activity.startX).toString());                
                activity.voicePlayer.startRecord();
                
                //开始录音
                activity.speechView.setImageResource(R.drawable.icon_send_speech_normal_select);
                activity.speechBgLayout.setBackgroundResource(R.drawable.icon_send_speech_select_bg); 
                activity.speechShineLayout.setVisibility(View.VISIBLE);
                
                break;
            case MotionEvent.ACTION_CANCEL:
            // A cancelled gesture is treated like a release: the button visuals reset and the
            // recorder is stopped.
            case MotionEvent.ACTION_UP: // '\001'
            {
            	activity.speechShineLayout.setVisibility(View.INVISIBLE);
            	activity.speechView.setImageResource(R.drawable.icon_send_speech_normal_bg);
            	activity.speechBgLayout.setBackgroundResource(R.drawable.icon_send_speech_bg); 
            	activity.voicePlayer.stopRecord();
                DebugLog.logDebug("PublishVoiceNewsFeedActivity", (new StringBuilder()).append("ACTION_UP isRecording = ").append(activity.recording).append(" | ").append("isCancelRecord = ").append(activity.cancelRecording).toString());
                break;
            }
            case MotionEvent.ACTION_MOVE: // '\002'
            {   
                activity.startY = motionevent.getRawY();
                // sliding up far enough marks the recording as cancelled
                float distance = activity.startX-activity.startY;
                // Screen Y grows downward, so a press at 900 moved to 760 gives 140 and cancels.
                // Moving back to a distance of 120 or less clears the flag again.
                if(distance>120){
                	activity.tipsView.setText(R.string.publish_record_tips);
                	// Message 49 shows the tips now and 50 hides them 3 seconds later; each
                	// qualifying move posts another pair.
                	activity.handler.sendEmptyMessage(49);                  
                    activity.handler.sendEmptyMessageDelayed(50, 3000L);
                	activity.cancelRecording = true;
                }else{
                	activity.cancelRecording = false;
                }
                
                break;
            }
        	}
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
