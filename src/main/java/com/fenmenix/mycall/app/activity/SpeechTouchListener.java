/*
 * Drives voice message recording from touches on the record button. Down starts recording unless a
 * call is active, move compares the finger's rawY with the start to toggle cancel mode, and up
 * stops recording and resets the flags. callState records the last phase: 1 on down, 2 on move, 3
 * on up. When a down arrives during a call it sets isRecording, which makes the following move and
 * up skip their recording work, and the up clears it again.
 */
package com.fenmenix.mycall.app.activity;

import android.view.MotionEvent;
import android.view.View;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.module.call.CallManager;
import com.fenmenix.mycall.widget.ToastUtil;

/**
 * 功能: 录音手势监听类
 */
class SpeechTouchListener implements View.OnTouchListener {
	final GroupChatMsgActivity activity;
	
	SpeechTouchListener(GroupChatMsgActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		switch(v.getId()) {
			case R.id.img_send_speech_view:
				switch(event.getAction()) {  
					case MotionEvent.ACTION_DOWN:
						//语音录入
						if(!CallManager.isCalling()) {
							activity.callState = 1; 
							//显示输入法
							activity.inputType = activity.inputEdit.getInputType();
							activity.setKeyboardEnabled(true);
							
							// Any audio still playing is stopped, and its animation reset, before
							// recording starts.
							if(activity.audioRecorder != null && activity.audioRecorder.isPlaying()) {
								activity.audioRecorder.stopPlaying();
								if(activity.audioAnimDrawable != null) {
									activity.audioAnimDrawable.stop();
									activity.audioAnimImage.setVisibility(View.INVISIBLE);
									activity.audioImage.setVisibility(View.VISIBLE);
								}
							}
							// touchX keeps the starting rawY that the move branch measures
							// against.
							activity.touchX = event.getRawY();
							activity.audioRecorder.startRecording();
							activity.sendSpeechView.setImageResource(R.drawable.icon_send_speech_normal_select);
							activity.sendSpeechBgLayout.setBackgroundResource(R.drawable.icon_send_speech_select_bg);
							activity.sendSpeechShineLayout.setVisibility(View.VISIBLE);
						} else {
							activity.isRecording = true;
							ToastUtil.showErrorToast(activity, "当前正在通话中", 0);
						}
						break;
					case MotionEvent.ACTION_MOVE:
						if(!activity.isRecording) {
							activity.callState = 2;
							activity.touchY = event.getRawY();
							
							// Sliding up more than 120 pixels above the start enters cancel mode,
							// e.g. from rawY 900 to 770 the difference is 130, so the text changes
							// and 102 is sent. Moving back below that threshold sends 103 once and
							// clears isCancelled.
							if(activity.touchX - activity.touchY > 120.0F) {
								activity.warnText.setText("松开后取消");
								activity.recordHandler.sendEmptyMessage(102);
								activity.isCancelled = true;
							} else {
								if(activity.isCancelled) {
									activity.recordHandler.sendEmptyMessage(103);
									activity.isCancelled = false;
								}
							}
						}
						break;
		            case MotionEvent.ACTION_UP:
		            	if(!activity.isRecording) {
		            		//手指抬起，结束录音
			        		activity.recordHandler.sendEmptyMessage(103);
			        		// Message 103 is sent first, as when leaving cancel mode, then the
			        		// button visuals reset and the recorder is stopped.
			        		activity.sendSpeechShineLayout.setVisibility(View.INVISIBLE);
							activity.sendSpeechView.setImageResource(R.drawable.icon_send_speech_normal_bg);
							activity.sendSpeechBgLayout.setBackgroundResource(R.drawable.icon_send_speech_bg);
							activity.audioRecorder.stopRecording();
			        		activity.callState = 3;
			        		//隐藏输入法
			        		activity.setKeyboardEnabled(false);
			        		//结束录音,初始化变量
			        		activity.isCancelled = false;
			        		// isCancelled and isRecordFinished are both reset so the next press
			        		// starts clean.
			        		activity.isRecordFinished = false;
		            	} else {
		            		activity.isRecording = false;
		            	}
		        		
		                break;
		        }
				break;
		}
		// The touch is always consumed, so the button receives the whole down, move and up
		// sequence.
		return true; 
	}
}
