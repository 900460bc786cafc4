/*
 * Handles the share selector's confirm and back buttons. Confirm opens a private chat when exactly
 * one contact is selected and no group is set. Otherwise it creates a group through the activity.
 */
package com.fenmenix.mycall.app.activity.share;

import android.content.Intent;
import android.view.View;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.ChatMessageActivity;
import com.fenmenix.mycall.app.module.multitalk.JID;

public class ShareSelectorButtonListener implements View.OnClickListener {
    final ShareSelectorActivity activity;

    public ShareSelectorButtonListener(ShareSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        case R.id.btnDefine: {
            // Only exactly one selection with no groupId leads to a private chat. Zero, two or
            // more selections, or a set groupId, all lead to createGroup.
            if (activity.selectedUids.size() == 1 && activity.groupId == null) {
                // selectedUids holds JIDs, so the node is taken out as the chat uid.
                String uid = activity.selectedUids.get(0);
                JID jid = new JID(uid);
                // 只选中一个好友的情况下，跳到私聊界面
                Intent intent = new Intent(activity, ChatMessageActivity.class);
                intent.putExtra("uid", jid.getNode());
                activity.startActivity(intent);
            } else {

                activity.createGroup();
            }
            break;
        }
        // The left top button finishes the selector without any change.
        case R.id.top_btn_left: {

            activity.finish();

            break;
        }
        default: {
            break;
        }
        }
    }

}
