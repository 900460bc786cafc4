/*
 * Loads the next page of older messages. A non-null, non-empty page increments trimMode, is
 * reversed, and is passed to appendHistoryMessages. finishListRefresh runs in every case, so the
 * refresh ends even when nothing loaded.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.db.GroupChatMsgTable;

import java.util.List;

class LoadMessagesRunnable implements Runnable {
   final LoadMoreCallback owner;

   LoadMessagesRunnable(LoadMoreCallback owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      List msgList = owner.activity.loadOlderMessages();
      if(msgList != null && msgList.size() != 0) {
         owner.activity.trimMode = owner.activity.trimMode + 1;
         List<GroupChatMsgTable> reversed = GroupChatMsgActivity.reverseMessages(msgList);
         this.owner.activity.appendHistoryMessages(reversed);
      }

      owner.activity.finishListRefresh();
   }
}
