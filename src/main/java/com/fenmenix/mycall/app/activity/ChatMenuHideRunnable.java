/*
 * Runnable that collapses the chat input area. Both buttons get their default icons, and
 * moreLayout, moreGrid, sendSpeechLayout and faceView are set to GONE, the same effect as
 * ChatMenuResetRunnable.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

import com.fenmenix.mycall.R;

class ChatMenuHideRunnable  implements Runnable
{
  final ChatMessageActivity activity;

  ChatMenuHideRunnable(ChatMessageActivity paramChatMessageActivity)
  {
    this.activity =paramChatMessageActivity;
  }

  public void run()
  {
    this.activity.moreBtn.setImageResource(R.drawable.icon_add_img_more1);
    this.activity.speechBtn.setImageResource(R.drawable.icon_add_img_audio);
    this.activity.moreLayout.setVisibility(View.GONE);
    this.activity.moreGrid.setVisibility(View.GONE);
    this.activity.sendSpeechLayout.setVisibility(View.GONE);
    this.activity.faceView.setVisibility(View.GONE);
  }
}
