/*
 * Toggles playback of one voice clip on the news feed details screen through the activity's shared
 * voicePlayer.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.View;

class VoicePlayClickListener implements View.OnClickListener
{
   
   final NewsFeedDetailsActivity activity;
   
   final String voicePath;
   
   VoicePlayClickListener(NewsFeedDetailsActivity activity, String voicePath)
   {
      this.activity = activity;
      this.voicePath = voicePath;
   }
   
   @Override
   public void onClick(View view)
   {
      // The voicePlaying flag also counts as playing, so a tap after startPlay but before
      // isPlaying turns true stops playback instead of starting it again.
      if ( (activity.voicePlayer.getMediaPlayer() != null)
         && (activity.voicePlayer.getMediaPlayer().isPlaying() || activity.voicePlaying))
      {
         activity.voicePlayer.stopPlay();
      }
      else
      {
         // 初始化语音播放动画
         activity.voiceAnimView.setImageDrawable(activity.voicePlayAnimation);
         activity.voiceAnimView.setVisibility(View.INVISIBLE);
         activity.voiceLoadingBar.setVisibility(View.VISIBLE);
         activity.voicePlayer.startPlay(voicePath);
         activity.voicePlaying = true;
      }
   }
}
