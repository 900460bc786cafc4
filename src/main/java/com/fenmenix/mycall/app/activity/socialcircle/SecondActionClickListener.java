/*
 * Submits the post through submitNewsFeed when clicked, but does nothing while
 * PublishNewsFeedActivity is recording, so a post cannot be sent mid-recording.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.View;

class SecondActionClickListener implements View.OnClickListener
{
   
   final PublishNewsFeedActivity activity;
   
   SecondActionClickListener(PublishNewsFeedActivity activity)
   {
      this.activity = activity;
   }
   
   @Override
   public void onClick(View view)
   {
      // 录音中，不可操作录音
      if (activity.isRecording)
      {
         return;
      }
      
      activity.submitNewsFeed();
   }
}
