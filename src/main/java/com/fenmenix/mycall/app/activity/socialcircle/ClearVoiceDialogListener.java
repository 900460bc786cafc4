/*
 * Answers the clear-voice confirmation built by VoiceClearLongClickListener. Item 0 calls
 * discardVoice on that listener's activity and closes the dialog, and item 1 closes it.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

class ClearVoiceDialogListener implements DialogInterface.OnClickListener
{
   
   final VoiceClearLongClickListener outer;
   
   ClearVoiceDialogListener(VoiceClearLongClickListener outer)
   {
      this.outer = outer;
   }
   
   @Override
   public void onClick(DialogInterface dialog, int which)
   {
      switch (which)
      {
         case 0 :
         {
            // The voice is discarded before dismissing, and the activity is reached through the
            // outer listener's field.
            outer.activity.discardVoice();
            dialog.dismiss();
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
