/*
 * On a long press, opens the video menu through onVideoMoreClick, but only for a video whose
 * status is 0.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.View;

import com.fenmenix.mycall.entity.SCVideoEntity;

class VideoLongClickListener implements View.OnLongClickListener
{
   
   final NewsFeedDetailsActivity activity;
   
   final SCVideoEntity video;
   
   VideoLongClickListener(NewsFeedDetailsActivity activity, SCVideoEntity video)
   {
      this.activity = activity;
      this.video = video;
   }
   
   @Override
   public boolean onLongClick(View view)
   {
      if (video.getStatus() != 0)
      {
         // Other statuses leave the long press unconsumed by returning false.
         return false;
      }
      
      activity.onVideoMoreClick();
      // Returning true consumes the long press.
      return true;
   }
}
