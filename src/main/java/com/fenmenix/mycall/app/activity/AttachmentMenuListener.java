/*
 * Maps a tap in the chat's attachment grid to an action on the owning ChatMessageActivity. Group
 * chats use three positions (input mode, media picker, camera), and one-to-one chats use eight, so
 * the same position means different things depending on isGroupChat. A camera capture stores the
 * path returned by captureImage in the activity's cameraPath field. The location and contact-card
 * pickers are started for a result with request codes 3 and 4, which tell their results apart.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.module.call.CallManager;
import com.fenmenix.mycall.app.module.chat.ChatMessageActions;

import java.text.SimpleDateFormat;
import java.util.Date;

class AttachmentMenuListener implements AdapterView.OnItemClickListener {
    final ChatMessageActivity chatActivity;

    AttachmentMenuListener(ChatMessageActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String pathname;
        // Group menus are decoded by their own switch, and any position past the third item is
        // ignored.
        if (this.chatActivity.isGroupChat) {
            switch (position) {
                case 0:
                    this.chatActivity.setInputMode(4);
                    return;
                case 1:
                    ChatMessageActions.pickMedia(this.chatActivity);
                    return;
                case 2:
                    // The photo goes under a mycall folder on external storage and is named after
                    // the current time to the second plus .jpg.
                    pathname = Environment.getExternalStorageDirectory().toString() + "/mycall/";
                    this.chatActivity.cameraPath = ChatMessageActions.captureImage(this.chatActivity, pathname, new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg");
                    return;
                default:
                    return;
            }
        }
        // One-to-one positions run 0 to 7, and the camera sits at 3 here rather than 2 because
        // position 2 calls isThemeChanged.
        switch (position) {
            case 0:
                this.chatActivity.setInputMode(4);
                return;
            case 1:
                ChatMessageActions.pickMedia(this.chatActivity);
                return;
            case 2:
                this.chatActivity.isThemeChanged();
                return;
            case 3:
                pathname = Environment.getExternalStorageDirectory().toString() + "/mycall/";
                this.chatActivity.cameraPath = ChatMessageActions.captureImage(this.chatActivity, pathname, new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg");
                return;
            case 4:
                Intent intent = new Intent();
                intent.setClass(this.chatActivity, LocationSourceActivity.class);
                // Request code 3 identifies the location picker's result when it returns to the
                // chat activity.
                this.chatActivity.startActivityForResultWithAnim(intent, 3, R.anim.anim_bottom_in, R.anim.anim_alpha_out);
                return;
            case 5:
                intent = new Intent();
                intent.setClass(this.chatActivity, SelectContactCardActivity.class);
                // Request code 4 identifies the contact-card picker's result.
                this.chatActivity.startActivityForResultWithAnim(intent, 4, R.anim.anim_bottom_in, R.anim.anim_alpha_out);
                return;
            case 6:
                // Voice and video calls take the peer's display name and uid from friendInfo.
                CallManager.startVoiceCall(this.chatActivity, this.chatActivity.friendInfo.getDisplay(), this.chatActivity.friendInfo.getUid());
                return;
            case 7:
                CallManager.startVideoCall(this.chatActivity, this.chatActivity.friendInfo.getDisplay(), this.chatActivity.friendInfo.getUid());
                return;
            default:
                return;
        }
    }
}
