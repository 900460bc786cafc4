/*
 * Turns a long press into a call to NewsFeedDetailsActivity.isThemeChanged and ignores that
 * method's result.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.View;

class ActionLongClickListener implements View.OnLongClickListener
{
   
   final NewsFeedDetailsActivity activity;
   
   ActionLongClickListener(NewsFeedDetailsActivity activity)
   {
      this.activity = activity;
   }
   
   @Override
   public boolean onLongClick(View view)
   {
      activity.isThemeChanged();
      // Returning false reports the long press as not consumed.
      return false;
   }
}
