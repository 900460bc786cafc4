/*
 * Closes FavoriteContentDetailsActivity on any click of the view it is attached to, by calling
 * finish on that activity.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.View;

class FinishClickListener implements View.OnClickListener
{
   
   final FavoriteContentDetailsActivity activity;
   
   FinishClickListener(FavoriteContentDetailsActivity activity)
   {
      this.activity = activity;
   }
   
   @Override
   public void onClick(View view)
   {
      activity.finish();
   }
}
