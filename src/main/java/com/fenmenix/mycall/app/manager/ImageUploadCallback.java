/*
 * Handles the server reply to an image upload for a pending message. When the code is "200", it
 * copies the first original URL and the first mini URL into the stored image entity as its net and
 * thumb paths. It marks the entity uploaded and writes the JSON back to the single-chat row
 * (ChatMsgDao) or the group row (ChatDbUtils). It also puts the JSON into the message and then
 * calls sendImageMessage for either type. A missing row or any reply that is not a success sets
 * status 3 through updateMessageStatus, and nothing is sent.
 */
package com.fenmenix.mycall.app.manager;

import android.text.TextUtils;

import com.fenmenix.mycall.app.callback.StatusCallback;
import com.fenmenix.mycall.common.tools.ChatDbUtils;
import com.fenmenix.mycall.db.ChatMsgTable;
import com.fenmenix.mycall.db.GroupChatMsgTable;
import com.fenmenix.mycall.db.dao.ChatMsgDao;
import com.fenmenix.mycall.entity.MyCallMessage;
import com.fenmenix.mycall.entity.PicAndVoiceEntity;
import com.fenmenix.mycall.entity.message.ImageMsgEntity;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.net.ApiCallback;
import com.google.gson.Gson;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

import java.util.ArrayList;

/**
 * 上传图片接口回调
 *
 */
final class ImageUploadCallback implements ApiCallback {
    final MyCallMessage message;
    final StatusCallback statusCallback;

    ImageUploadCallback(MyCallMessage message, StatusCallback statusCallback) {
        this.message = message;
        this.statusCallback = statusCallback;
    }

    @Override
    public void callBack(int resultCode, HttpRequest2 request, Object result) {
        // resultCode 0 with a non-null result counts as a completed request, and the result is
        // cast to PicAndVoiceEntity.
        if (resultCode == 0 && result != null) {
            PicAndVoiceEntity object = (PicAndVoiceEntity) result;
            if (object.getCode().equals(200 + "")) {
                // Full-size and mini URL lists from the reply; only the first entry of each is
                // read.
                ArrayList<String> picList = object.getMsgPics();
                ArrayList<String> picSmallList = object.getMsgMiniPics();
                if (message.getType() == 1) {
                    ChatMsgTable msgData = ChatMsgDao.getInstance().findFirstByWhere(WhereBuilder.b("mid", "=", message.getMid()));
                    // A mid with no matching row cannot be updated, so the message gets status 3
                    // and the method returns before sending.
                    if (msgData == null) {
                        MessageManager.updateMessageStatus(message.getType(), message.getMid(), 3);
                        return;
                    }
                    ImageMsgEntity imageEntity = (ImageMsgEntity) msgData.getEntity();
                    // An empty list leaves the existing path unchanged; an empty first entry sets
                    // the path to "".
                    if (picList.size() > 0) {
                        imageEntity.setNetPath(TextUtils.isEmpty(picList.get(0)) ? "" : picList.get(0));
                    }
                    if (picSmallList.size() > 0) {
                        imageEntity.setThumbPath(TextUtils.isEmpty(picSmallList.get(0)) ? "" : picSmallList.get(0));
                    }
                    // The entity is marked uploaded whether or not either list held a URL.
                    imageEntity.setUploaded(true);
                    // 更新数据库
                    String content = new Gson().toJson(imageEntity);
                    msgData.setContent(content);
                    ChatMsgDao.getInstance().updateColumns(msgData);
                    // The outgoing message carries the same JSON as the saved row, including the
                    // server paths.
                    message.setContent(content);
                    MessageManager.sendImageMessage(message, statusCallback);
                } else if (message.getType() == 2) {
                    GroupChatMsgTable msgData = ChatDbUtils.getGroupChatMsgByMid(message.getMid());
                    if (msgData == null) {
                        MessageManager.updateMessageStatus(message.getType(), message.getMid(), 3);
                        return;
                    }
                    // Unlike the audio and emoji callbacks, group rows here are read through
                    // getEntity rather than parsed with Gson.
                    ImageMsgEntity imageEntity = (ImageMsgEntity) msgData.getEntity();
                    if (picList.size() > 0) {
                        imageEntity.setNetPath(TextUtils.isEmpty(picList.get(0)) ? "" : picList.get(0));
                    }
                    if (picSmallList.size() > 0) {
                        imageEntity.setThumbPath(TextUtils.isEmpty(picSmallList.get(0)) ? "" : picSmallList.get(0));
                    }
                    imageEntity.setUploaded(true);
                    // 更新数据库
                    String content = new Gson().toJson(imageEntity);
                    msgData.setContent(content);
                    ChatDbUtils.saveGroupChatMsg(msgData);
                    message.setContent(content);
                    // Single and group messages both go to sendImageMessage.
                    MessageManager.sendImageMessage(message, statusCallback);
                }
            } else {
                MessageManager.updateMessageStatus(message.getType(), message.getMid(), 3);
            }

        } else {
            MessageManager.updateMessageStatus(message.getType(), message.getMid(), 3);
        }
    }
}
