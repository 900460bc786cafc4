/*
 * Runnable that opens moreLayout with its grid. The more button switches to its second icon, while
 * sendSpeechLayout and faceView are hidden. The speech button icon is left as it was.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

import com.fenmenix.mycall.R;

class ChatMenuShowRunnable  implements Runnable
{
  final ChatMessageActivity activity;

  ChatMenuShowRunnable(ChatMessageActivity paramChatMessageActivity)
  {
    this.activity =paramChatMessageActivity;
  }

  public void run()
  {
    this.activity.moreBtn.setImageResource(R.drawable.icon_add_img_more2);
    this.activity.moreLayout.setVisibility(View.VISIBLE);
    this.activity.moreGrid.setVisibility(View.VISIBLE);
    this.activity.sendSpeechLayout.setVisibility(View.GONE);
    this.activity.faceView.setVisibility(View.GONE);
  }
}
