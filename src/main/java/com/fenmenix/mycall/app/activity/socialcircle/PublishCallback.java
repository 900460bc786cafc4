/*
 * Implements RequestResultListener for PublishNewsFeedActivity; onResult takes no action on any of
 * its arguments, so results passed here change nothing on the screen.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import com.fenmenix.mycall.app.manager.RequestResultListener;
import com.fenmenix.mycall.net.HttpRequest2;

class PublishCallback implements RequestResultListener
{
   
   final PublishNewsFeedActivity activity;
   
   PublishCallback(PublishNewsFeedActivity activity)
   {
      this.activity = activity;
   }
   
   @Override
   public void onResult(int status, int what, HttpRequest2 request, Object result,
      int next, int progress, Object obj)
   {
   }
}
