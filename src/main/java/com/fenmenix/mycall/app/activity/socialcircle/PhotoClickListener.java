/*
 * Ignores clicks while a recording is in progress; otherwise it asks PublishNewsFeedActivity to
 * confirm exit through confirmExit.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.View;

class PhotoClickListener implements View.OnClickListener
{
   
   final PublishNewsFeedActivity activity;
   
   PhotoClickListener(PublishNewsFeedActivity activity)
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
      
      activity.confirmExit();
   }
}
