/*
 * Follows playback of one voice message at a given list position. Stop, result, completion and
 * error all clear the adapter's playing message with state 1. Progress, start and buffering events
 * are ignored. When an incoming message completes, the activity is asked to play the item at the
 * next position, so playback can chain down the list.
 */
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
   public void onProgress(long progress) {
   }

   @Override
   public void onStart2(MediaPlayer player) {
   }

   @Override
   public void onBufferingUpdate(MediaPlayer player, int percent) {
   }

   @Override
   public void onStop2() {
      this.activity.messageAdapter.setPlayingMsg((GroupChatMsgTable)null, 1);
   }

   @Override
   public void onResult(Object obj) {
      this.activity.messageAdapter.setPlayingMsg((GroupChatMsgTable)null, 1);
   }

   @Override
   public void onCompletion(MediaPlayer player) {
      this.activity.messageAdapter.setPlayingMsg((GroupChatMsgTable)null, 1);
      // incoming voice messages play on one after another
      if (this.table.isInComingMsg()) {
         // Example: finishing the item at position 4 calls playNextVoice(5). An outgoing message
         // ends the chain here.
         this.activity.playNextVoice(this.position + 1);
      }

   }

   @Override
   public void onError(MediaPlayer player, int what, int extra) {
      this.activity.messageAdapter.setPlayingMsg((GroupChatMsgTable)null, 1);
   }
}
