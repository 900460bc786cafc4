/*
 * Hides the new-message alert once the list's last item is on screen. The same check runs in both
 * callbacks, so it reacts while the list scrolls and when the scroll state changes.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;
import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
   final GroupChatMsgActivity activity;

   ListScrollListener(GroupChatMsgActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onScrollStateChanged(AbsListView view, int scrollState) {
      // Example: with 20 items, a last visible position of 19 equals 20 - 1, so the alert is
      // hidden.
      if(view.getLastVisiblePosition() == view.getCount() - 1) {
         this.activity.newMsgAlertLayout.setVisibility(View.GONE);
      }

   }

   @Override
   public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      if(view.getLastVisiblePosition() == view.getCount() - 1) {
         this.activity.newMsgAlertLayout.setVisibility(View.GONE);
      }

   }
}
