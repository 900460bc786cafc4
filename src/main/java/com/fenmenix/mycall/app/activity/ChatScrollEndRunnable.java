/*
 * Runnable that selects position getCount() in the message list, one past the last item index;
 * ChatScrollToBottomRunnable uses getCount() - 1 instead.
 */
package com.fenmenix.mycall.app.activity;

class ChatScrollEndRunnable implements Runnable
{
  final ChatMessageActivity activity;

  ChatScrollEndRunnable(ChatMessageActivity paramChatMessageActivity)
  {
    this.activity = paramChatMessageActivity;
  }

  public void run()
  {
    this.activity.msgList.setSelection(this.activity.msgAdapter.getCount());
  }
}
