/*
 * Resets the unread counter on this group's conversation row. It finds the first MessageTable
 * whose gid equals groupId and whose isGroupMsg is true, sets newMsgCount to 0 and writes the row
 * back.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.db.MessageTable;
import com.fenmenix.mycall.db.dao.MessageDao;

class ClearNewMessageCountRunnable implements Runnable {
   final GroupChatMsgActivity activity;

   ClearNewMessageCountRunnable(GroupChatMsgActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      MessageDao dao = MessageDao.getInstance();
      MessageTable table = (MessageTable)dao.findFirstByWhere(com.lidroid.xutils.db.sqlite.WhereBuilder.b("gid", "=", this.activity.groupId).and("isGroupMsg", "=", Boolean.valueOf(true)));
      // If no row matches, nothing is written.
      if(table != null) {
         table.setNewMsgCount(0);
         table.setGroupMsg(true);
         MessageDao.getInstance().update(table);
      }

   }
}
