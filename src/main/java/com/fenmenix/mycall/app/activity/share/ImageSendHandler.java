/*
 * Turns thumbnail results posted from background tasks into outgoing image messages on the
 * handler's thread. Code 0 carries a bare thumbnail path and addresses the message with the
 * activity's targetUser. Code 1 carries a PendingImage and uses its targetId together with the
 * activity's currentUser. In both cases an ImageMsgEntity holding the current time and the local
 * path is serialized to JSON with Gson as the body. The same MyCallMessage then goes first to
 * sendImagePlaceholder and then to uploadImageMessage.
 */
package com.fenmenix.mycall.app.activity.share;

import android.os.Handler;
import android.os.Message;

import com.fenmenix.mycall.app.manager.MessageManager;
import com.fenmenix.mycall.entity.MyCallMessage;
import com.fenmenix.mycall.entity.message.ImageMsgEntity;
import com.google.gson.Gson;

class ImageSendHandler extends Handler {

    final ShareToMessageActivity activity;

    ImageSendHandler(final ShareToMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            // thumbnail path only
            case 0: {
                // Posted by ThumbnailTask, which sets obj to the path of the compressed copy it
                // wrote.
                final String thumbPath = (String) msg.obj;
                final ImageMsgEntity newImageMsgEntity = new ImageMsgEntity();
                newImageMsgEntity.setTime(String.valueOf(System.currentTimeMillis()));
                newImageMsgEntity.setLocalPath(thumbPath);
                final MyCallMessage newMessage = new MyCallMessage(1,
                        null, activity.targetUser.getUid(), activity.targetUser.getPhone(), "image",
                        new Gson().toJson(newImageMsgEntity));

                MessageManager.sendImagePlaceholder(newMessage);

                MessageManager.uploadImageMessage(activity, newMessage, null);
                break;
            }

            // thumbnail path with target id
            case 1: {
                // Posted by ThumbnailWithCaptionTask with a PendingImage that pairs the thumbnail
                // path with the target id.
                final PendingImage image = (PendingImage) msg.obj;
                final ImageMsgEntity newImageMsgEntity = new ImageMsgEntity();
                newImageMsgEntity.setTime(String.valueOf(System.currentTimeMillis()));
                newImageMsgEntity.setLocalPath(image.thumbPath);
                final MyCallMessage newMessage = new MyCallMessage(2, image.targetId,
                        activity.currentUser.getUid(), activity.currentUser.getPhone(), "image",
                        new Gson().toJson(newImageMsgEntity));

                MessageManager.sendImagePlaceholder(newMessage);

                MessageManager.uploadImageMessage(activity, newMessage, null);
                break;
            }

            default:
                break;
        }
    }

}
