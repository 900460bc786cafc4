/*
 * Maps a tap in the extra-input menu grid to an action, by position. 0 switches to input mode 4, 1
 * opens the image picker, 2 the contact selector and 3 the camera. 4 and 5 start the location and
 * contact-card pickers for a result. 6 starts a voice group call and 7 a video group call. Any
 * other position does nothing.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.module.call.CallManager;

class ChatMenuItemClickListener implements AdapterView.OnItemClickListener {
   final GroupChatMsgActivity activity;

   ChatMenuItemClickListener(GroupChatMsgActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      switch(position) {
      case 0:
         this.activity.setInputMode(4);
         break;
      case 1:
         this.activity.openImagePicker();
         break;
      case 2:
         this.activity.openContactSelector();
         break;
      case 3:
         this.activity.openCamera();
         break;
      case 4:
         Intent r = new Intent();
         r.setClass(this.activity, LocationSourceActivity.class);
         // Request code 3 marks the location result, and request code 4 below marks the
         // contact-card result, when they return to the activity.
         this.activity.startActivityForResultWithAnim(r, 3, R.anim.anim_bottom_in, R.anim.anim_alpha_out);
         break;
      case 5:
         Intent i = new Intent();
         i.setClass(this.activity, SelectContactCardActivity.class);
         this.activity.startActivityForResultWithAnim(i, 4, R.anim.anim_bottom_in, R.anim.anim_alpha_out);
         break;
      case 6:
         CallManager.startGroupCall(this.activity, this.activity.groupId);
         break;
      case 7:
         CallManager.startVideoGroupCall(this.activity, this.activity.groupId);
      }

   }
}
