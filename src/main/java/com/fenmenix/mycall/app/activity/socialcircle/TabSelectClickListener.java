/*
 * Opens the news feed photo browser at index 0 on every click, through
 * NewsFeedDetailsActivity.showPhotoBrowser, whatever view was tapped.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.View;

class TabSelectClickListener implements View.OnClickListener
{
   
   final NewsFeedDetailsActivity activity;
   
   TabSelectClickListener(NewsFeedDetailsActivity activity)
   {
      this.activity = activity;
   }
   
   @Override
   public void onClick(View view)
   {
      activity.showPhotoBrowser(0);
   }
}
