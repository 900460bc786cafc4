/*
 * Answers the exit confirmation on PublishNewsFeedActivity. Item 0 closes the dialog and then
 * finishes the activity, while item 1 closes the dialog and keeps the user on the screen.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener
{
   
   final PublishNewsFeedActivity activity;
   
   ExitDialogListener(PublishNewsFeedActivity activity)
   {
      this.activity = activity;
   }
   
   @Override
   public void onClick(DialogInterface dialog, int which)
   {
      // Any other index leaves both the dialog and the activity as they are.
      switch (which)
      {
         case 0 :
         {
            dialog.dismiss();
            activity.finish();
            break;
         }
         
         case 1 :
         {
            dialog.dismiss();
            break;
         }
      }
   }
}
