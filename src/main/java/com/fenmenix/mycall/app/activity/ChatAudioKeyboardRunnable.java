/*
 * Runnable that switches the chat input area to voice input. The speech button shows the keyboard
 * icon and the more button gets its first icon. moreLayout is shown with only sendSpeechLayout
 * visible, while moreGrid and faceView are hidden.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

import com.fenmenix.mycall.R;

class ChatAudioKeyboardRunnable implements Runnable
{
  final ChatMessageActivity activity;

  ChatAudioKeyboardRunnable(ChatMessageActivity paramChatMessageActivity)
  {
    this.activity = paramChatMessageActivity;
  }

  public void run()
  {
    this.activity.moreBtn.setImageResource(R.drawable.icon_add_img_more1);
    this.activity.speechBtn.setImageResource(R.drawable.icon_btn_keyboard);
    this.activity.moreLayout.setVisibility(View.VISIBLE);
    this.activity.sendSpeechLayout.setVisibility(View.VISIBLE);
    this.activity.moreGrid.setVisibility(View.GONE);
    this.activity.faceView.setVisibility(View.GONE);
  }
}
