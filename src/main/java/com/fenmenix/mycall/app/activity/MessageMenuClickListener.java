/*
 * Handles a choice from the options dialog for the message held in activity.selectedMsg. The
 * meaning of the clicked index depends on that message's type. Choices cover copying text,
 * forwarding, deleting, or saving an expression as a favourite face. Every forward starts
 * ShareToMessageActivity with pagetag 10 for a result under request code 6. Every delete goes
 * through removeMessageRecord. selectedMsg must be set before the click. A type or index that no
 * branch matches does nothing.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.share.ShareToMessageActivity;
import com.fenmenix.mycall.common.tools.FaceFavoriteHelper;
import com.fenmenix.mycall.common.tools.FaceHelper;
import com.fenmenix.mycall.entity.message.ExpressMsgEntity;
import com.fenmenix.mycall.entity.message.TextMsgEntity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;

class MessageMenuClickListener implements DialogInterface.OnClickListener {
    final GroupChatMsgActivity activity;

    MessageMenuClickListener(GroupChatMsgActivity groupChatMsgActivity) {
        this.activity = groupChatMsgActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Only the Gson parses in the text and express branches can throw JsonSyntaxException. It
        // is caught and printed, and no action runs.
        try {
            // Text menu order is 0 copy, 1 forward, 2 delete. The content is parsed first because
            // the copy needs the inner text rather than the stored JSON.
            if (activity.selectedMsg.getMsgType().equals("text")) {
                TextMsgEntity textEntity = new Gson().fromJson(activity.selectedMsg.getContent(), TextMsgEntity.class);
                switch (which) {
                    case 0:
                        GroupChatMsgActivity.copyToClipboard(textEntity.getContent(), activity);
                        break;
                    case 1:
                        Intent intent = new Intent(activity, ShareToMessageActivity.class);
                        intent.putExtra("pagetag", 10);
                        activity.startActivityForResultWithAnim(intent, 6, R.anim.anim_bottom_in, R.anim.anim_alpha_out);
                        break;
                    case 2:
                        activity.removeMessageRecord(activity.selectedMsg);
                        break;
                }
            } else if (activity.selectedMsg.getMsgType().equals("image")) {
                switch (which) {
                    case 0:
                        Intent intent1 = new Intent(activity, ShareToMessageActivity.class);
                        intent1.putExtra("pagetag", 10);
                        activity.startActivityForResultWithAnim(intent1, 6, R.anim.anim_bottom_in, R.anim.anim_alpha_out);
                        break;
                    case 1:
                        activity.removeMessageRecord(activity.selectedMsg);
                        break;
                }
            } else if (activity.selectedMsg.getMsgType().equals("contact")) {
                switch (which) {
                    case 0:
                        Intent intent2 = new Intent(activity, ShareToMessageActivity.class);
                        intent2.putExtra("pagetag", 10);
                        activity.startActivityForResultWithAnim(intent2, 6, R.anim.anim_bottom_in, R.anim.anim_alpha_out);
                        break;
                    case 1:
                        activity.removeMessageRecord(activity.selectedMsg);
                        break;
                }
            } else if (activity.selectedMsg.getMsgType().equals("location")) {
                switch (which) {
                    case 0:
                        activity.removeMessageRecord(activity.selectedMsg);
                        break;
                }
            } else if (activity.selectedMsg.getMsgType().equals("audio")) {
                switch (which) {
                    case 0:
                        activity.removeMessageRecord(activity.selectedMsg);
                        break;
                }
            } else if (activity.selectedMsg.getMsgType().equals("express")) {
                // With canAddToFace, index 0 adds to favourites and 1 deletes. Without it, the
                // menu is treated as delete-only, and any index deletes.
                if (activity.canAddToFace) {
                    switch (which) {
                        case 0:
                            ExpressMsgEntity express = new Gson().fromJson(activity.selectedMsg.getContent(), ExpressMsgEntity.class);
                            boolean result = false;
                            // An incoming expression uses the GIF path from its parsed face
                            // entity. An outgoing one prefers its own local path.
                            if (activity.selectedMsg.isInComingMsg()) {
                                result = FaceFavoriteHelper.addFavoriteFace(activity,
                                        FaceHelper.parseFaceEntity(express.getContent()).getGifSdPath(activity));
                            } else {
                                String path = express.getLocalPath();
                                // The code falls back to the face entity's GIF path when the local
                                // path is null or the file is no longer on disk.
                                if (path == null || !new File(path).exists()) {
                                    path = FaceHelper.parseFaceEntity(express.getContent()).getGifSdPath(activity);
                                }
                                result = FaceFavoriteHelper.addFavoriteFace(activity, path);
                            }
                            // The favourite faces are refreshed only on success, so the face panel
                            // shows the new entry. The toast says "added" or "add failed".
                            if (result) {
                                activity.faceView.refreshFavoriteFaces();
                                Toast.makeText(activity, "添加成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(activity, "添加失败", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 1:
                            activity.removeMessageRecord(activity.selectedMsg);
                            break;
                    }
                } else {
                    activity.removeMessageRecord(activity.selectedMsg);
                }
            } else if (activity.selectedMsg.getMsgType().equals("shortvideo")) {
                switch (which) {
                    case 0:
                        // A short video is forwarded only when its msgState is 2. Otherwise a
                        // "forward failed" toast is shown and nothing starts.
                        if (activity.selectedMsg.getMsgState() == 2) {
                            Intent intent3 = new Intent(activity, ShareToMessageActivity.class);
                            intent3.putExtra("pagetag", 10);
                            activity.startActivityForResultWithAnim(intent3, 6, R.anim.anim_bottom_in, R.anim.anim_alpha_out);
                        } else {
                            Toast.makeText(activity, "转发失败", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:
                        activity.removeMessageRecord(activity.selectedMsg);
                        break;
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }
}
