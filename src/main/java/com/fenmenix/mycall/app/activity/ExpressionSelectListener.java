/*
 * Reacts to a tap in the group chat's expression panel. For type 100 it edits the input box: it
 * either sends a delete key press or inserts the tapped smiley's text at the cursor. Every other
 * type builds an ExpressMsgEntity stamped with the current time, wraps it as JSON in a
 * MyCallMessage for the activity's group and user, and hands it to MessageManager.
 */
package com.fenmenix.mycall.app.activity;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.manager.MessageManager;
import com.fenmenix.mycall.common.tools.SmileyHelper;
import com.fenmenix.mycall.entity.FaceEntity;
import com.fenmenix.mycall.entity.FaceFavorityEntity;
import com.fenmenix.mycall.entity.MyCallMessage;
import com.fenmenix.mycall.entity.message.ExpressMsgEntity;
import com.fenmenix.mycall.widget.OnFaceItemClickListener;
import com.google.gson.Gson;

class ExpressionSelectListener implements OnFaceItemClickListener {

    final GroupChatMsgActivity activity;

    ExpressionSelectListener(GroupChatMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFaceItemClick(AdapterView<?> parent, View view, int position, int faceType) {
        if (faceType == 100) {// 点击了默认表情
            // The last cell of the default grid acts as backspace: a KEYCODE_DEL down event is fed
            // straight into the input box.
            if (position == parent.getAdapter().getCount() - 1) {
                KeyEvent delEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                activity.inputEdit.onKeyDown(KeyEvent.KEYCODE_DEL, delEvent);
            } else {
                String faceCode = (String) parent.getAdapter().getItem(position);
                String faceText = SmileyHelper.smileyCodeToText.get(faceCode);
                int index = 0;
                index = activity.inputEdit.getSelectionStart();
                Editable editable = activity.inputEdit.getEditableText();

                // A selection start of -1 (no cursor) or one at the end of the text appends;
                // otherwise the text goes in at the cursor, e.g. index 3 in "hello" gives "hel" +
                // text + "lo".
                if (index < 0 || index >= editable.length()) {
                    editable.append(faceText);
                } else {
                    editable.insert(index, faceText);
                }
            }
        } else {
            String faceDescription = "";
            String faceUrl = null;
            ExpressMsgEntity expressMsgEntity = new ExpressMsgEntity();
            expressMsgEntity.setTime(String.valueOf(System.currentTimeMillis()));
            switch (faceType) {
                case 101:// 华丽表情
                    FaceEntity faceEntity = (FaceEntity) parent.getAdapter().getItem(position);
                    faceUrl = faceEntity.getFaceCode();
                    TextView tiv = (TextView) view
                            .findViewById(R.id.textview_face_chat_msg_itemDesc);
                    // The description shown under the tapped cell is read back from its TextView
                    // and sent with the message.
                    faceDescription = (String) tiv.getText();
                    expressMsgEntity.setDescription(faceDescription);
                    break;
                case 102:// 自定义表情
                    FaceFavorityEntity ffe = (FaceFavorityEntity) parent.getAdapter().getItem(
                            position);
                    String sdpath = ffe.getFaceSdPath();
                    expressMsgEntity.setTime(String.valueOf(System.currentTimeMillis()));
                    expressMsgEntity.setLocalPath(sdpath);
                    // Custom expressions carry a local file path and expression type 1 instead of
                    // content. They go through sendExpressPlaceholder and then
                    // uploadExpressMessage rather than the shared send at the end, hence the
                    // return.
                    expressMsgEntity.setExpresionType(1);
                    MyCallMessage myCallMessage = new MyCallMessage(2,
                            activity.groupId, activity.currentUser.getUid(), activity.currentUser.getPhone(),
                            "express", new Gson().toJson(expressMsgEntity));
                    MessageManager.sendExpressPlaceholder(myCallMessage);
                    MessageManager.uploadExpressMessage(activity, myCallMessage, null, 2);
                    return;
                case 103:
                    // Types 103 and 104 send the item string wrapped in square brackets, e.g.
                    // "abc" becomes "[abc]".
                    faceUrl = "[" + (String) parent.getAdapter().getItem(position) + "]";
                    break;
                case 104:
                    faceUrl = "[" + (String) parent.getAdapter().getItem(position) + "]";
                    break;
            }
            // For a type matched by no case, faceUrl stays null and is still set as the content.
            expressMsgEntity.setContent(faceUrl);
            MyCallMessage myCallMessage = new MyCallMessage(2,
                    activity.groupId, activity.currentUser.getUid(), activity.currentUser.getPhone(),
                    "express", new Gson().toJson(expressMsgEntity));
            MessageManager.resendMessageByType(myCallMessage, null);
        }
    }
}
