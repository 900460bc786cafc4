/*
 * Settles a feedback message after the server replies. It loads the single-chat row by mid and
 * sets state 2 on a "200" reply, or state 3 on any other outcome. For image rows on success, it
 * also replaces the net and thumb paths with the returned original and mini pictures. The row is
 * written back once at the end. On success it also builds a new type-1 text message, addressed
 * with AppConstants.teamId, that holds the server's feedback text, and saves it.
 */
package com.fenmenix.mycall.app.manager;

import com.fenmenix.mycall.app.AppConstants;
import com.fenmenix.mycall.db.ChatMsgTable;
import com.fenmenix.mycall.db.dao.ChatMsgDao;
import com.fenmenix.mycall.entity.FeedbackEntity;
import com.fenmenix.mycall.entity.MyCallMessage;
import com.fenmenix.mycall.entity.message.ImageMsgEntity;
import com.fenmenix.mycall.entity.message.TextMsgEntity;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.net.ApiCallback;
import com.google.gson.Gson;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

/**
 * 意见反馈请求回调
 *
 */
final class FeedbackCallback implements ApiCallback {
    final String mid;

    FeedbackCallback(String mid) {
        this.mid = mid;
    }

    @Override
    public void callBack(int status, HttpRequest2 request, Object data) {
        // Looked up before the status check because every branch writes a state to this row; the
        // row may be missing, so each write checks for it.
        ChatMsgTable chatMsgData = ChatMsgDao.getInstance().findFirstByWhere(WhereBuilder.b("mid", "=", mid));
        if (status == 0) {
            if (data != null) {
                FeedbackEntity fb = (FeedbackEntity) data;
                if (fb.getCode().equals("200")) {
                    // A missing row skips the state update, but the feedback text message is still
                    // created.
                    if (chatMsgData != null) {
                        chatMsgData.setMsgState(2);
                        // 更新图片feedback
                        if (chatMsgData.getMsgType().equals("image")) {
                            // The entity is cast to ImageMsgEntity only after the message type is
                            // checked to be "image".
                            ImageMsgEntity imageEntity = (ImageMsgEntity) chatMsgData.getEntity();
                            imageEntity.setNetPath(fb.getOriginalPic());
                            imageEntity.setThumbPath(fb.getMiniPic());
                            chatMsgData.setContent(new Gson().toJson(imageEntity));
                        }
                    }
                    // 生成反馈内容的文本消息
                    TextMsgEntity en = new TextMsgEntity();
                    en.setTime(String.valueOf(System.currentTimeMillis()));
                    en.setContent(fb.getFeedback());

                    // Smack's Packet.nextID supplies a fresh ID for the generated message.
                    String messageId = org.jivesoftware.smack.packet.Packet.nextID();// 消息ID
                    String msgTime = String.valueOf(System.currentTimeMillis());// 消息时间

                    // The content is the serialized TextMsgEntity; the same feedback text is also
                    // passed to both save calls as plain text.
                    MyCallMessage message = new MyCallMessage(1, null, AppConstants.teamId, null, "text", new Gson().toJson(en));
                    message.setMid(messageId);
                    message.setTime(msgTime);

                    // The message record is saved only when saveChatMessage returns true.
                    if (MessageManager.saveChatMessage(message, 2,
                            en.getContent(), true, true, null)) {
                        MessageManager.saveMessageRecord(message, 2, en.getContent(), true,
                                true, true);
                    }
                } else if (chatMsgData != null) {
                    chatMsgData.setMsgState(3);
                }
            } else if (chatMsgData != null) {
                chatMsgData.setMsgState(3);
            }
        } else if (chatMsgData != null) {
            chatMsgData.setMsgState(3);
        }
        // One update covers every branch, so the state and any new image paths are written
        // together.
        if (chatMsgData != null) {
            ChatMsgDao.getInstance().updateColumns(chatMsgData);
        }
    }
}
