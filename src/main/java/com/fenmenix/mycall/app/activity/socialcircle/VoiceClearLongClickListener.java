/*
 * On a long press of the voice button, stops the current playback or, when a voice exists, asks
 * through a dialog whether to clear it; ClearVoiceDialogListener acts on the answer. It returns
 * false on every path, so the long press is never reported as consumed.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.app.AlertDialog;
import android.view.View;

import com.fenmenix.mycall.R;

class VoiceClearLongClickListener implements View.OnLongClickListener
{
   
   final PublishNewsFeedActivity activity;
   
   VoiceClearLongClickListener(PublishNewsFeedActivity activity)
   {
      this.activity = activity;
   }
   
   @Override
   public boolean onLongClick(View view)
   {
      // 录音中，不可操作录音
      if (activity.isRecording)
      {
         return false;
      }
      
      if ( (activity.audioRecorder != null)
         && (activity.audioRecorder.getMediaPlayer() != null)
         && activity.audioRecorder.getMediaPlayer().isPlaying())
      {
         activity.audioRecorder.stopPlay();
         // Stopping playback ends this long press without offering to clear the voice.
         return false;
      }
      
      // 长按事件触发
      if (activity.hasVoice())
      {
         // 显示清除语音提示
         String[] clearItem = activity.getResources().getStringArray(R.array.publish_clear_voice);
         AlertDialog.Builder builder = new AlertDialog.Builder(activity);
         
         builder.setTitle(R.string.publish_dialog_clearvoice);
         builder.setItems(clearItem, new ClearVoiceDialogListener(this));
         builder.show();
      }
      return false;
   }
   
}
