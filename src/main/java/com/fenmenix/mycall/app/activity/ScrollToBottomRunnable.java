/*
 * Jumps the message list to its end by selecting the adapter's item count.
 */
package com.fenmenix.mycall.app.activity;

class ScrollToBottomRunnable implements Runnable {
   final GroupChatMsgActivity activity;

   ScrollToBottomRunnable(GroupChatMsgActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.msgListView.setSelection(this.activity.messageAdapter.getCount());
   }
}
