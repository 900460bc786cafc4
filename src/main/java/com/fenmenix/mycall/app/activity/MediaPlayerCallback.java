package com.fenmenix.mycall.app.activity;

import android.media.MediaPlayer;

import com.fenmenix.mycall.app.manager.PlayerListener;
import com.fenmenix.mycall.db.GroupChatMsgTable;

class MediaPlayerCallback implements PlayerListener {
   final GroupChatMsgActivity activity;
   final GroupChatMsgTable table;
   final int position;

   MediaPlayerCallback(GroupChatMsgActivity activity, GroupChatMsgTable table, int position) {
      this.activity = activity;
      this.table = table;
      this.position = position;
   }

   @Override
   public void checkedVoicePlayProgress(long progress) {
   }

   @Override
   public void prepare(MediaPlayer player) {
   }

   @Override
   public void bufferingUpdate(MediaPlayer player, int percent) {
   }

   /**
    * Each playback event clears the voice state to 1 with no current message.
    */
   @Override
   public void go() {
      this.activity.messageAdapter.setVoiceState((GroupChatMsgTable)null, 1);
   }

   @Override
   public void stop(Object obj) {
      this.activity.messageAdapter.setVoiceState((GroupChatMsgTable)null, 1);
   }

   /**
    * After an incoming voice message ends, playback moves to the next list position; outgoing ones
    * stop after one clip.
    */
   @Override
   public void next(MediaPlayer player) {
      this.activity.messageAdapter.setVoiceState((GroupChatMsgTable)null, 1);
      // incoming voice messages play on one after another
      if (this.table.isInComingMsg()) {
         this.activity.playNextVoice(this.position + 1);
      }

   }

   @Override
   public void error(MediaPlayer player, int what, int extra) {
      this.activity.messageAdapter.setVoiceState((GroupChatMsgTable)null, 1);
   }
}
