/*
 * Handles a tap in the activity's friend list. List row 0 is ignored, every other row reads
 * adapter index position - 1, and title rows do nothing. The group entry opens GroupActivity for a
 * result. Any other contact gets a forward-confirmation dialog, but only when the activity's
 * pageTag is one of the listed values.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.AppConstants;
import com.fenmenix.mycall.db.UserInfoTable;

class ChatMsgItemClickListener implements AdapterView.OnItemClickListener {
    final SelectContactChatMsgActivity activity;

    ChatMsgItemClickListener(SelectContactChatMsgActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // List row 0 has no adapter item, so it is skipped; row 3, for example, reads adapter
        // index 2.
        if (position != 0) {
            UserInfoTable item = (UserInfoTable) this.activity.friendAdapter.getItem(position - 1);
            if (!item.isTitle()) {
                // The entry whose uid equals AppConstants.groupId opens GroupActivity with from=1
                // under request code 101, instead of asking for confirmation.
                if (item.getUid().equals(AppConstants.groupId)) {
                    Intent intent = new Intent(this.activity, GroupActivity.class);
                    intent.putExtra("from", 1);
                    this.activity.startActivityForResult(intent, 101);
                    return;
                }
                // Every listed pageTag (2, 6 and 7 to 16) shows the same dialog text with the
                // contact's name; any other tag, such as 1 or 5, makes the tap do nothing.
                switch (this.activity.pageTag) {
                    case 2:
                        this.activity.showConfirmDialog(this.activity.getResources().getString(R.string.dialog_forward_chatmessage_message, new Object[]{item.getName()}), item);
                        return;
                    case 6:
                        this.activity.showConfirmDialog(this.activity.getResources().getString(R.string.dialog_forward_chatmessage_message, new Object[]{item.getName()}), item);
                        return;
                    case 7:
                    case 8:
                    case 9:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                        this.activity.showConfirmDialog(this.activity.getResources().getString(R.string.dialog_forward_chatmessage_message, new Object[]{item.getName()}), item);
                        return;
                    case 10:
                        this.activity.showConfirmDialog(this.activity.getResources().getString(R.string.dialog_forward_chatmessage_message, new Object[]{item.getName()}), item);
                        return;
                    case 11:
                        this.activity.showConfirmDialog(this.activity.getResources().getString(R.string.dialog_forward_chatmessage_message, new Object[]{item.getName()}), item);
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
