/*
 * Playback listener for one voice message at a given list position in ChatMessageActivity.
 * Completion, error, result and stop all clear the adapter's selection with state 1. Buffering,
 * progress and start are ignored.
 */
package com.fenmenix.mycall.app.activity;

import android.media.MediaPlayer;

import com.fenmenix.mycall.app.manager.PlayerListener;
import com.fenmenix.mycall.db.ChatMsgTable;

class ChatAudioPlayerListener  implements PlayerListener
{
  final ChatMsgTable table;
  final int position;
  final ChatMessageActivity activity;

  ChatAudioPlayerListener(ChatMessageActivity paramChatMessageActivity, ChatMsgTable paramChatMsgTable, int paramInt)
  {
    this.activity = paramChatMessageActivity;
    this.table = paramChatMsgTable;
    this.position = paramInt;
  }

  @Override
  public void onBufferingUpdate(MediaPlayer mp, int percent)
  {
  }

  @Override
  public void onCompletion(MediaPlayer mp)
  {
      activity.msgAdapter.setSelectedMsg(null, 1);
      // Only an incoming message asks the activity to play the next position. For example,
      // finishing item 4 requests item 5, while a sent message stops after itself.
      if (this.table.isInComingMsg())
          activity.playNextAudio(this.position + 1);
  }

  @Override
  public void onError(MediaPlayer mp, int what, int extra)
  {
    activity.msgAdapter.setSelectedMsg(null, 1);
  }

  @Override
  public void onProgress(long position)
  {
  }

  @Override
  public void onResult(Object paramObject)
  {
      activity.msgAdapter.setSelectedMsg(null, 1);
  }

  @Override
  public void onStart2(MediaPlayer paramObject)
  {
  }

  @Override
  public void onStop2()
  {
      activity.msgAdapter.setSelectedMsg(null, 1);
  }
}
