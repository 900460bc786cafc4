/*
 * Turns each thumbnail path posted by ImageThumbnailTask into an outgoing image message, running
 * on the thread this handler is bound to.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Handler;
import android.os.Message;

import com.fenmenix.mycall.app.manager.MessageManager;
import com.fenmenix.mycall.entity.MyCallMessage;
import com.fenmenix.mycall.entity.message.ImageMsgEntity;
import com.google.gson.Gson;

/**
 * Receives thumbnail paths from ImageThumbnailTask. Group chats hand the image to sendGroupMessage
 * with type 2. One-to-one chats store a placeholder and then upload.
 */
class ImageSendHandler extends Handler {
    final ChatMessageActivity chatActivity;

    ImageSendHandler(ChatMessageActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only msg.obj is read; msg.what is not checked, so any message sent here is treated as a
        // thumbnail path.
        String thumb = (String) msg.obj;
        MyCallMessage message;
        if (this.chatActivity.isGroupChat) {
            MessageManager.sendGroupMessage(this.chatActivity, 2, thumb);
            return;
        }
        ImageMsgEntity imgEntity = new ImageMsgEntity();
        // The entity carries the send time and local thumbnail path and becomes the message body
        // as JSON.
        imgEntity.setTime(String.valueOf(System.currentTimeMillis()));
        imgEntity.setLocalPath(thumb);
        message = new MyCallMessage(1, null, this.chatActivity.friendInfo.getUid(), this.chatActivity.friendInfo.getPhone(), 
                "image", new Gson().toJson(imgEntity));
        // The mid returned for the stored placeholder is set on the message before it is passed to
        // uploadImageMessage.
        message.setMid(MessageManager.sendImagePlaceholder(message));
        MessageManager.uploadImageMessage(this.chatActivity, message, null);
    }
}
