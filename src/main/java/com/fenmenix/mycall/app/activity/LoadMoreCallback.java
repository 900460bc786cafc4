/*
 * Pull-to-refresh hook: onRefresh posts a LoadMessagesRunnable on delayHandler after 500 ms, and
 * onLoadMore does nothing.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.widget.RefreshLoadListener;

class LoadMoreCallback implements RefreshLoadListener {
   final GroupChatMsgActivity activity;

   LoadMoreCallback(GroupChatMsgActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onRefresh() {
      this.activity.delayHandler.postDelayed((Runnable)(new LoadMessagesRunnable(this)), 500L);
   }

   @Override
   public void onLoadMore() {
   }
}
