/*
 * When the ReadyListener fires, sets the activity's skipSendAudio flag to true. Nothing in this
 * class resets it.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.app.module.call.ReadyListener;

class ReadyFlagCallback implements ReadyListener {
   final GroupChatMsgActivity activity;

   ReadyFlagCallback(GroupChatMsgActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onReady() {
      this.activity.skipSendAudio = true;
   }
}
