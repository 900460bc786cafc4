/*
 * Handles the two toolbar buttons of ChatSelectorActivity. The left button closes the screen. The
 * confirm button acts on activity.fromSource: it creates a group, checks the theme change, or
 * opens a one-to-one chat.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Intent;
import android.view.View;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.module.multitalk.JID;

/**
 * ChatSelectorActivity的相关点击事件
 */
public class ChatSelectorClickListener implements View.OnClickListener {

    final ChatSelectorActivity activity;

    public ChatSelectorClickListener(ChatSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_btn_left:
                //关闭
                activity.finish();
                break;
            case R.id.btnDefine:
                //确定
                switch (activity.fromSource) {
                    // Source 1 needs at least two selected contacts, so with one or none the tap
                    // does nothing. Any fromSource other than 1, 2 or 3 is ignored.
                    case 1:
                        if (activity.selectedJids.size() > 1) {
                            activity.createGroup();
                        }
                        break;
                    case 2:
                        activity.isThemeChanged();
                        break;
                    case 3:
                        // Exactly one contact and no existing group opens a direct chat, with the
                        // JID's node as the uid. Otherwise a group is created, even for a single
                        // contact when groupId is set.
                        if (activity.selectedJids.size() == 1 && activity.groupId == null) {
                            JID tempJid = new JID(activity.selectedJids.get(0));
                            Intent intent = new Intent(activity, ChatMessageActivity.class);
                            intent.putExtra("uid", tempJid.getNode());
                            activity.startActivity(intent);
                        } else {
                            activity.createGroup();
                        }
                        break;
                }
                break;
            default:
                break;
        }
    }
}
