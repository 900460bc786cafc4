/*
 * Plays a voice message once its file finishes downloading. Progress events are ignored, and an
 * error clears the adapter's playing message with state 1. On completion, the file is handled only
 * if the adapter's play state is still 2. In that case the message is marked with state 3 and
 * flagged read, both on its conversation MessageTable row and inside its own JSON content. It is
 * then saved, and the downloaded file is played.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.app.callback.DownloadCallback;
import com.fenmenix.mycall.common.tools.ChatDbUtils;
import com.fenmenix.mycall.db.GroupChatMsgTable;
import com.fenmenix.mycall.db.MessageTable;
import com.fenmenix.mycall.entity.message.AudioMsgEntity;
import com.google.gson.Gson;

import java.io.File;

class AudioDownloadCallback implements DownloadCallback {
   final GroupChatMsgActivity activity;
   final GroupChatMsgTable table;
   final AudioMsgEntity entity;

   AudioDownloadCallback(GroupChatMsgActivity activity, GroupChatMsgTable table, AudioMsgEntity entity) {
      this.activity = activity;
      this.table = table;
      this.entity = entity;
   }

   @Override
   public void onProgress(String url, long current, long total) {
   }

   @Override
   public void onError(String url, Exception exception, String message) {
      this.activity.messageAdapter.setPlayingMsg((GroupChatMsgTable)null, 1);
   }

   @Override
   public void onComplete(String url, File file) {
      // If the play state has changed during the download, nothing is marked read and the file is
      // not played.
      if(this.activity.messageAdapter.getPlayState() == 2) {
         this.activity.messageAdapter.setPlayingMsg(table, 3);
         MessageTable e = ChatDbUtils.getMessageByMid(this.table.getMid());
         if(e != null) {
            e.setReaded(true);
            ChatDbUtils.updateMessage(e, true);
         }

         this.entity.setReaded(true);
         // The entity is re-serialized into the table's content so that the read flag is stored
         // with the group message itself.
         this.table.setContent((new Gson()).toJson(entity));
         ChatDbUtils.saveGroupChatMsg(table);
         this.activity.audioRecorder.playAudio(file.getAbsolutePath());
      }
   }
}
