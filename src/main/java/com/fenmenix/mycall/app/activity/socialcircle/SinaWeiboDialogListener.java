/*
 * Answers the binding menu from SinaWeiboClickListener. Item 0 dismisses the dialog and calls
 * onLocationIdle on the publishing activity, and item 1 dismisses it.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

class SinaWeiboDialogListener implements DialogInterface.OnClickListener
{
   
   final SinaWeiboClickListener outer;
   
   SinaWeiboDialogListener(SinaWeiboClickListener outer)
   {
      this.outer = outer;
   }
   
   @Override
   public void onClick(DialogInterface dialog, int which)
   {
      switch (which)
      {
         // 去绑定微博
         case 0 :
         {
            dialog.dismiss();
            // The view's sync tag is not changed here, so it stays off after this choice.
            outer.activity.onLocationIdle();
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
