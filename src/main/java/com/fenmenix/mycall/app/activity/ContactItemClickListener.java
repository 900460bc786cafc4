/*
 * Routes a tap on a ContactActivity list row to the screen for that row. Position 0 is skipped,
 * other positions are shifted down by one to index the adapter, and title rows do nothing. Rows
 * whose uid equals one of four fixed AppConstants ids open the new-friend, team chat, group or
 * common-contact screen. Any other contact opens ContactInfoActivity and waits for a result.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.AppConstants;
import com.fenmenix.mycall.common.tools.AnimUtil;
import com.fenmenix.mycall.db.UserInfoTable;

class ContactItemClickListener implements AdapterView.OnItemClickListener {

    final ContactActivity activity;

    ContactItemClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
        if (position < 1) {
            return;
        }
        // For example, list position 3 reads adapter item 2, and getUid() must be non-null for the
        // comparisons below.
        UserInfoTable info = (UserInfoTable) activity.contactAdapter.getItem(position - 1);
        if (!info.isTitle()) {
            if (info.getUid().equals(AppConstants.newFriendId)) {
                Intent intent = new Intent(activity, NewContactActivity.class);
                activity.startActivity(intent);
            }
            // 点击团队
            else if (info.getUid().equals(AppConstants.teamId)) {
                Intent intent = new Intent();
                intent.setClass(activity, ChatMessageActivity.class);
                intent.putExtra("uid", info.getUid());
                activity.startActivity(intent);
            } else if (info.getUid().equals(AppConstants.groupId)) {
                Intent intent = new Intent(activity, GroupActivity.class);
                activity.startActivity(intent);
            }
            else if (info.getUid().equals(AppConstants.frequentContactId)) {
                Intent intent = new Intent(activity, CommonContactActivity.class);
                activity.startActivity(intent);
            }
            else {
                // The transition animation is set before the launch. The row goes in the "data"
                // extra with request code 1, so the result returns to ContactActivity under that
                // code.
                AnimUtil.setAnim(R.anim.anim_right_in, R.anim.anim_left_out);
                Intent intent = new Intent();
                intent.setClass(activity, ContactInfoActivity.class);
                intent.putExtra("data", info);
                activity.startActivityForResult(intent, 1);
            }

        }
    }

}
