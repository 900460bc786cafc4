/*
 * Sends a custom face as an express chat message when it receives a Message whose obj is the local
 * file path. It builds an ExpressMsgEntity stamped with the current time and wraps its JSON in a
 * MyCallMessage for either a one-to-one or a group chat. It then posts a placeholder, starts the
 * upload and closes the activity.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Handler;
import android.os.Message;

import com.fenmenix.mycall.app.manager.MessageManager;
import com.fenmenix.mycall.entity.MyCallMessage;
import com.fenmenix.mycall.entity.message.ExpressMsgEntity;
import com.google.gson.Gson;

class ExpressSendHandler extends Handler {
    final CustomFaceActivity activity;

    ExpressSendHandler(CustomFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        String localPath = (String) msg.obj;

        ExpressMsgEntity msgEntity = new ExpressMsgEntity();
        msgEntity.setTime(String.valueOf(System.currentTimeMillis()));
        msgEntity.setLocalPath(localPath);
        msgEntity.setExpresionType(1);
        // The one-to-one branch uses type 1, no group id, and userInfo's uid and phone. The group
        // branch uses type 2, groupId, and currentUser's uid and phone.
        if (activity.isUserChat) {
            MyCallMessage chatMsg = new MyCallMessage(1, null,
                    activity.userInfo.getUid(), activity.userInfo.getPhone(), "express", new Gson().toJson(msgEntity));
            MessageManager.sendExpressPlaceholder(chatMsg);

            MessageManager.uploadExpressMessage(activity, chatMsg, null, 1);
        }
        else {
            MyCallMessage chatMsg = new MyCallMessage(2, activity.groupId,
                    activity.currentUser.getUid(), activity.currentUser.getPhone(), "express", new Gson().toJson(msgEntity));
            MessageManager.sendExpressPlaceholder(chatMsg);

            MessageManager.uploadExpressMessage(activity, chatMsg, null, 1);
        }
        activity.finish();
    }
}
