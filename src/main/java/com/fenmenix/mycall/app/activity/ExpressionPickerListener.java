/*
 * Handles taps in the chat's expression panel, where expressionType says which grid was tapped.
 * Type 100 edits the input box: its last cell deletes one character and any other cell inserts
 * smiley text at the cursor. Types 101, 103 and 104 build an express message whose content is a
 * face code or bracketed name and resend it through MessageManager. Type 102 sends a stored
 * favourite by saving a placeholder and then uploading. Outgoing messages carry the friend's uid
 * and phone and the entity as Gson JSON.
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

class ExpressionPickerListener implements OnFaceItemClickListener {
    final ChatMessageActivity chatActivity;

    ExpressionPickerListener(ChatMessageActivity chatMessageActivity) {
        this.chatActivity = chatMessageActivity;
    }

    @Override
    public void onFaceItemClick(AdapterView<?> parent, View view, int position, int expressionType) {
        String faceUrl;
        MyCallMessage message;
        if (expressionType == 100) {
            // The last cell of the emoji grid acts as a delete key
            if (position == parent.getAdapter().getCount() - 1) {
                // Key code 67 is KEYCODE_DEL and action 0 is ACTION_DOWN, so this deletes one
                // character as a backspace key would.
                this.chatActivity.inputEdit.onKeyDown(67, new KeyEvent(0, 67));
                return;
            }
            String emotionCode = (String)parent.getAdapter().getItem(position);
            // The grid item is a smiley code, and smileyCodeToText maps it to the text placed in
            // the box.
            String emotionData = SmileyHelper.smileyCodeToText.get(emotionCode);
            int currentPos = this.chatActivity.inputEdit.getSelectionStart();
            Editable editable = this.chatActivity.inputEdit.getEditableText();
            // A cursor inside the text gets an insert there; a cursor at the end (position equal
            // to length) or none (-1) falls through to append.
            if (currentPos >= 0 && currentPos < editable.length()) {
                editable.insert(currentPos, emotionData);
                return;
            } else {
                editable.append(emotionData);
                return;
            }
        }
        ExpressMsgEntity emotionMsgEntity = new ExpressMsgEntity();
        // Stamped before the switch so every type carries a send time; case 102 stamps it again.
        emotionMsgEntity.setTime(String.valueOf(System.currentTimeMillis()));
        switch (expressionType) {
            case 101:
                faceUrl = ((FaceEntity)parent.getAdapter().getItem(position)).getFaceCode();
                // The description is read from the tapped cell's label view, not from the adapter
                // item.
                String faceDescription = (String) ((TextView)view.findViewById(R.id.textview_face_chat_msg_itemDesc)).getText();
                emotionMsgEntity.setDescription(faceDescription);
                break;
            case 102:
                // Favourites are referenced by their local file path, and expresionType 1 is set
                // only on this path.
                String path = ((FaceFavorityEntity)parent.getAdapter().getItem(position)).getFaceSdPath();
                emotionMsgEntity.setTime(String.valueOf(System.currentTimeMillis()));
                emotionMsgEntity.setLocalPath(path);
                emotionMsgEntity.setExpresionType(1);
                message = new MyCallMessage(1, null, this.chatActivity.friendInfo.getUid(), this.chatActivity.friendInfo.getPhone(), 
                        "express", new Gson().toJson(emotionMsgEntity));

                // The placeholder is stored before the upload call, and this path returns early,
                // skipping the resend below.
                MessageManager.sendExpressPlaceholder(message);
                MessageManager.uploadExpressMessage(this.chatActivity, message, null, 2);
                return;
            case 103:
                // Types 103 and 104 wrap the item in square brackets, so the item "smile" becomes
                // "[smile]".
                faceUrl = "[" + (String)parent.getAdapter().getItem(position) + "]";
                break;
            case 104:
                faceUrl = "[" + (String)parent.getAdapter().getItem(position) + "]";
                break;
            default:
                // Any other type still sends an express message, with null content.
                faceUrl = null;
        }
        emotionMsgEntity.setContent(faceUrl);
        message = new MyCallMessage(1, null, this.chatActivity.friendInfo.getUid(), this.chatActivity.friendInfo.getPhone(), 
                "express", new Gson().toJson(emotionMsgEntity));
        MessageManager.resendMessageByType(message, null);
    }
}
