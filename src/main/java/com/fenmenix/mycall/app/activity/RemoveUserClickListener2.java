/*
 * Removes one user from the selection in CallGroupSelectorActivity. It drops the user from
 * selectedUsers, removes their avatar, marks their uid unchecked in ContactListAdapter's checked
 * map, and redraws the list.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

import com.fenmenix.mycall.app.adapter.ContactListAdapter;
import com.fenmenix.mycall.db.UserInfoTable;

class RemoveUserClickListener2 implements View.OnClickListener {
   final CallGroupSelectorActivity activity;
   final UserInfoTable table;

   RemoveUserClickListener2(CallGroupSelectorActivity activity, UserInfoTable table) {
      this.activity = activity;
      this.table = table;
   }

   @Override
   public void onClick(View it) {
      this.activity.selectedUsers.remove(table);
      this.activity.removeSelectedAvatar(table);
      // The uid key is kept and set to false rather than removed.
      ContactListAdapter.getCheckedMap().put(table.getUid(), false);
      this.activity.adapter.notifyDataSetChanged();
   }
}
