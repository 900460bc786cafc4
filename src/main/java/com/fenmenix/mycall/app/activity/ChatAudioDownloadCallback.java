/*
 * Download callback for one voice message in ChatMessageActivity. When the file arrives and the
 * adapter's play state is still 2, it selects the message with state 3. It then sets the read flag
 * on both the matching MessageTable row and the ChatMsgTable row, and plays the downloaded file. A
 * download error clears the selection with state 1, and progress is ignored.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.app.callback.DownloadCallback;
import com.fenmenix.mycall.common.tools.ChatDbUtils;
import com.fenmenix.mycall.db.ChatMsgTable;
import com.fenmenix.mycall.db.MessageTable;
import com.fenmenix.mycall.entity.message.AudioMsgEntity;
import com.google.gson.Gson;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;

import java.io.File;

class ChatAudioDownloadCallback implements DownloadCallback
{
  final AudioMsgEntity entity;
  final ChatMsgTable table;
  final ChatMessageActivity activity;

  ChatAudioDownloadCallback(ChatMessageActivity paramChatMessageActivity, ChatMsgTable paramChatMsgTable, AudioMsgEntity paramAudioMsgEntity)
  {
    this.activity =paramChatMessageActivity;
    this.table = paramChatMsgTable;
    this.entity = paramAudioMsgEntity;
  }

  @Override
  public void onComplete(String paramString, File paramFile)
  {
      // If the play state changed during the download, the finished file is neither marked read
      // nor played.
      if (this.activity.msgAdapter.getPlayState() == 2) {
          activity.msgAdapter.setSelectedMsg(this.table, 3);
          MessageTable msgTable = ChatDbUtils.getMessageByMid(this.table.getMid());
          if (msgTable != null) {
              msgTable.setReaded(true);
              try {
                  // Each database update catches its own exception, so a failure on the
                  // MessageTable row still lets the ChatMsgTable row be saved and the audio play.
                  DbHelper.getInstance().getUserDb().update(msgTable, new String[0]);
              } catch (DbException e) {
                  e.printStackTrace();
              }
          }
          this.entity.setReaded(true);
          // The read flag lives inside the row's JSON content, so the entity is serialized again
          // before saving.
          this.table.setContent(new Gson().toJson(this.entity));
          try {
              DbHelper.getInstance().getUserDb().update(this.table, new String[0]);
          } catch (DbException e) {
              e.printStackTrace();
          }
          activity.voiceRecorder.playAudio(paramFile.getAbsolutePath());
      }
  }

  @Override
  public void onError(String paramString, Exception paramException, String paramInt)
  {
      activity.msgAdapter.setSelectedMsg(null, 1);
  }

  @Override
  public void onProgress(String paramString, long paramInt1, long paramInt2)
  {
  }
}
