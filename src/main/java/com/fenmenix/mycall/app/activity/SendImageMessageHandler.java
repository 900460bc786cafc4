/*
 * Turns a local image path received in msg.obj into an outgoing group image message. It builds an
 * ImageMsgEntity stamped with the current time in milliseconds. That entity is wrapped as JSON in
 * a MyCallMessage of type "image", addressed to groupId from the current user. A placeholder is
 * sent first, and the upload comes second.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Handler;
import android.os.Message;

import com.fenmenix.mycall.app.manager.MessageManager;
import com.fenmenix.mycall.entity.MyCallMessage;
import com.fenmenix.mycall.entity.message.ImageMsgEntity;
import com.google.gson.Gson;

class SendImageMessageHandler extends Handler {
   final GroupChatMsgActivity activity;

   SendImageMessageHandler(GroupChatMsgActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {
      String path = (String)msg.obj;
      ImageMsgEntity imgEntity = new ImageMsgEntity();
      imgEntity.setTime(String.valueOf(System.currentTimeMillis()));
      imgEntity.setLocalPath(path);
      MyCallMessage message = new MyCallMessage(2, this.activity.groupId, this.activity.currentUser.getUid(), this.activity.currentUser.getPhone(), "image", (new Gson()).toJson(imgEntity));
      MessageManager.sendImagePlaceholder(message);
      MessageManager.uploadImageMessage(this.activity, message, null);
   }
}
