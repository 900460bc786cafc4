/*
 * Implements the empty ActivityCallback and only stores a GroupChatMsgActivity reference.
 */
package com.fenmenix.mycall.app.activity;

class ActivityHolder implements ActivityCallback {
   final GroupChatMsgActivity activity;

   ActivityHolder(GroupChatMsgActivity activity) {
      this.activity = activity;
   }
}
