/*
 * Handles taps on the voice button of the publishing screen. With no voice, it opens or closes the
 * mic panel; with a voice, it starts or stops playback of voicePath. Nothing happens while
 * recording.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.View;

class VoiceButtonClickListener implements View.OnClickListener
{
   
   final PublishNewsFeedActivity activity;
   
   VoiceButtonClickListener(PublishNewsFeedActivity activity)
   {
      this.activity = activity;
   }
   
   @Override
   public void onClick(View view)
   {
      // 录音中，不可操作录音
      if (activity.isRecording)
      {
         return;
      }
      
      if (!activity.hasVoice())
      {
         activity.toggleMicPanel();
      }
      else
      {
         // Without a recorder there is nothing to play, so the tap is ignored.
         if (activity.audioRecorder == null)
         {
            return;
         }
         if ( (activity.audioRecorder == null)
            || (activity.audioRecorder.getMediaPlayer() == null)
            || !activity.audioRecorder.getMediaPlayer().isPlaying())
         {
            // Starting playback puts the looping animation in place before the recorder plays,
            // then attaches VoicePlayerCallback, which stops the animation when playback
            // completes, fails or stops.
            activity.voiceAnimView.setImageDrawable(activity.voiceAnimation);
            activity.voiceAnimation.setOneShot(false);
            activity.voiceAnimation.start();
            activity.audioRecorder.startPlay(activity.voicePath);
            activity.audioRecorder.setPlayerListener(new VoicePlayerCallback(this));
         }
         else
         {
            // A tap during playback stops it.
            activity.audioRecorder.stopPlay();
         }
      }
   }
}
