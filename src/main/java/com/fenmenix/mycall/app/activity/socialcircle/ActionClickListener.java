/*
 * Forwards each click on the view it is attached to into
 * NewsFeedDetailsActivity.onPraiseAndCommentControlViewClick2 and keeps no state of its own.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.View;

class ActionClickListener implements View.OnClickListener
{
   
   final NewsFeedDetailsActivity activity;
   
   ActionClickListener(NewsFeedDetailsActivity activity)
   {
      this.activity = activity;
   }
   
   @Override
   public void onClick(View view)
   {
      activity.onPraiseAndCommentControlViewClick2();
   }
}
