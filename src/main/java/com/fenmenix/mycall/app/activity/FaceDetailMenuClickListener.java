/*
 * Opens the action menu for a face shown on the detail screen. It first checks that the local file
 * exists. It then loads the message entity for msgId from the one-to-one or the group chat table
 * and decides which of the send and add options to offer. isSaved records whether a lone option
 * means adding, and FaceDetailMenuItemListener reads it.
 */
package com.fenmenix.mycall.app.activity;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.common.tools.ChatDbUtils;
import com.fenmenix.mycall.common.tools.FaceFavoriteHelper;
import com.fenmenix.mycall.db.ChatMsgTable;
import com.fenmenix.mycall.db.GroupChatMsgTable;
import com.fenmenix.mycall.entity.message.ExpressMsgEntity;
import com.google.gson.Gson;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;

import java.io.File;

class FaceDetailMenuClickListener implements View.OnClickListener {
    final CustomFaceDetailActivity activity;

    FaceDetailMenuClickListener(CustomFaceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The labels go into static fields, and the menu array below is built from them.
        CustomFaceDetailActivity.shareToFriendText = activity.getResources().getString(R.string.send_to_friend);
        CustomFaceDetailActivity.addToExpressionText = activity.getResources().getString(R.string.add_to_expression);
        // With no path or a missing file, only a toast is shown and no menu opens.
        if (!TextUtils.isEmpty(activity.localPath) && new File(activity.localPath).exists()) {
            String[] strArr = new String[]{ CustomFaceDetailActivity.shareToFriendText,
                    CustomFaceDetailActivity.addToExpressionText };

            ExpressMsgEntity entity = null;

            // One-to-one messages are looked up by mid in the user database and give their stored
            // entity. Group messages are looked up by mid and their JSON content is parsed.
            if (activity.isSingle) {
                ChatMsgTable msgTable = null;
                // A DbException is only printed, which leaves msgTable and entity null.
                try {
                    msgTable = (ChatMsgTable) DbHelper.getInstance().getUserDb().findFirst(
                            com.lidroid.xutils.db.sqlite.Selector.from(ChatMsgTable.class).where("mid", "=", activity.msgId));
                } catch (DbException e) {
                    e.printStackTrace();
                }
                if (msgTable != null) {
                    entity = (ExpressMsgEntity) msgTable.getEntity();
                }
            }
            else {
                GroupChatMsgTable msgTable = ChatDbUtils.getGroupChatMsgByMid(activity.msgId);
                if (msgTable != null) {
                    entity = new Gson().fromJson(msgTable.getContent(), ExpressMsgEntity.class);
                }
            }
            activity.isSaved = false;
            // When isNewFace is true, only sending is offered, and null entity content ends the
            // method with a toast. Otherwise, null content leaves only the add option and sets
            // isSaved, so item 0 adds instead of sharing; non-null content keeps both options.
            if (FaceFavoriteHelper.isNewFace(activity.localPath)) {
                strArr = new String[] { CustomFaceDetailActivity.shareToFriendText };
                if (entity.getContent() == null) {
                    Toast.makeText(activity,
                            activity.getResources().getString(R.string.add_no_action), Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
            }
            else {
                if (entity.getContent() == null) {
                    strArr = new String[] { CustomFaceDetailActivity.addToExpressionText };
                    activity.isSaved = true;
                }
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getResources().getString(R.string.setting_qingxuanze));
            builder.setItems(strArr, new FaceDetailMenuItemListener(FaceDetailMenuClickListener.this));
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
        }
        else {
            Toast.makeText(activity, activity.getResources().getString(R.string.add_no_action),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
