/*
 * Returns the publishing screen's voice animation to its idle state when playback of the recorded
 * voice ends. Completion, error, result and stop all do the same thing: stop the animation if it
 * is running, then show the anim_newsfeed_voice_3 drawable. Progress, start and buffering updates
 * are ignored.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.media.MediaPlayer;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.manager.PlayerListener;

class VoicePlayerCallback implements PlayerListener
{
   
   final VoiceButtonClickListener outer;
   
   VoicePlayerCallback(VoiceButtonClickListener outer)
   {
      this.outer = outer;
   }
   
   @Override
   public void onCompletion(MediaPlayer mp)
   {
      // The null check covers an animation that was never created, and stop is called only while
      // the animation is running.
      if ( (outer.activity.voiceAnimation != null)
         && outer.activity.voiceAnimation.isRunning())
      {
         outer.activity.voiceAnimation.stop();
      }
      // Setting a fixed image replaces the animation drawable, so the view shows a still icon
      // until VoiceButtonClickListener puts the animation back on the next playback.
      outer.activity.voiceAnimView.setImageResource(R.drawable.anim_newsfeed_voice_3);
   }
   
   @Override
   public void onProgress(long v)
   {
   }
   
   @Override
   public void onStart2(MediaPlayer mp)
   {
   }
   
   @Override
   public void onError(MediaPlayer mp, int what, int extra)
   {
      if ( (outer.activity.voiceAnimation != null)
         && outer.activity.voiceAnimation.isRunning())
      {
         outer.activity.voiceAnimation.stop();
      }
      outer.activity.voiceAnimView.setImageResource(R.drawable.anim_newsfeed_voice_3);
   }
   
   @Override
   public void onResult(Object obj)
   {
      if ( (outer.activity.voiceAnimation != null)
         && outer.activity.voiceAnimation.isRunning())
      {
         outer.activity.voiceAnimation.stop();
      }
      outer.activity.voiceAnimView.setImageResource(R.drawable.anim_newsfeed_voice_3);
   }
   
   @Override
   public void onStop2()
   {
      if ( (outer.activity.voiceAnimation != null)
         && outer.activity.voiceAnimation.isRunning())
      {
         outer.activity.voiceAnimation.stop();
      }
      outer.activity.voiceAnimView.setImageResource(R.drawable.anim_newsfeed_voice_3);
   }
   
   @Override
   public void onBufferingUpdate(MediaPlayer mp, int percent)
   {
   }
}
