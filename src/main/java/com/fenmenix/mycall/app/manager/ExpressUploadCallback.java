/*
 * Handles the server reply to a custom-emoji upload. When the code is "200" and at least one
 * picture URL comes back, it takes the first URL as the net path and stamps the current time. It
 * sets the content to a "[diy/<name>.gif]" token built from the last path segment of that URL. It
 * then writes the JSON back to the single-chat or group row and into the message, and calls
 * resendMessage for both types. A missing row, an empty or null picture list, or any reply that is
 * not a success sets status 3 instead.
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
import com.fenmenix.mycall.entity.message.ExpressMsgEntity;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.net.ApiCallback;
import com.google.gson.Gson;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

/**
 * 自定义表情上传回调函数
 *
 */
final class ExpressUploadCallback implements ApiCallback {
	final MyCallMessage message;
	final StatusCallback statusCallback;

	ExpressUploadCallback(MyCallMessage message,
			StatusCallback statusCallback) {
		this.message = message;
		this.statusCallback = statusCallback;
	}

	@Override
	public void callBack(int resultCode, HttpRequest2 request, Object result) {
		if (resultCode == 0 && result != null) {
			PicAndVoiceEntity object = (PicAndVoiceEntity) result;
			if (object.getCode().equals(200+"")) {
				if (message.getType() == 1) {
					ChatMsgTable msgData = ChatMsgDao.getInstance().findFirstByWhere(WhereBuilder.b("mid","=",message.getMid()));
					// If no row matches the mid, there is nothing to update; status 3 is set and
					// nothing is sent.
					if(msgData == null){
						MessageManager.updateMessageStatus(message.getType(), message.getMid(), 3);
						return;
					}
					ExpressMsgEntity emoji = (ExpressMsgEntity) msgData.getEntity();
					if(object.getMsgPics() != null && object.getMsgPics().size() > 0){
						// An empty first URL becomes "", so the token below is built from an empty
						// name ("[diy/.gif]").
						emoji.setNetPath(TextUtils.isEmpty(object.getMsgPics().get(0)) ? "" : object.getMsgPics().get(0));
						emoji.setTime(String.valueOf(System.currentTimeMillis()));
						// Example: the net path "a/b/xyz" has lastIndexOf("/")+1 pointing at
						// "xyz", giving "[diy/xyz.gif]". A path with no slash gives index 0, so
						// the whole string is used.
						emoji.setContent("[diy/"+emoji.getNetPath().substring(emoji.getNetPath().lastIndexOf("/")+1)+".gif]");
						//更新数据库
						String content = new Gson().toJson(emoji);
						msgData.setContent(content);
						ChatMsgDao.getInstance().updateColumns(msgData);
						message.setContent(content);
						MessageManager.resendMessage(message, statusCallback);
					}else{
						MessageManager.updateMessageStatus(message.getType(), message.getMid(), 3);
					}
				} else if (message.getType() == 2) {
					GroupChatMsgTable msgData = ChatDbUtils.getGroupChatMsgByMid(message.getMid());
					if(msgData == null){
						MessageManager.updateMessageStatus(message.getType(), message.getMid(), 3);
						return;
					}
					// Group rows are parsed from their stored JSON rather than read through
					// getEntity.
					ExpressMsgEntity emoji = new Gson().fromJson(msgData.getContent(), ExpressMsgEntity.class);
					if(object.getMsgPics() != null && object.getMsgPics().size() > 0){
						emoji.setNetPath(TextUtils.isEmpty(object.getMsgPics().get(0)) ? "" : object.getMsgPics().get(0));
						emoji.setTime(String.valueOf(System.currentTimeMillis()));
						emoji.setContent("[diy/"+emoji.getNetPath().substring(emoji.getNetPath().lastIndexOf("/")+1)+".gif]");
						//更新数据库
						String content = new Gson().toJson(emoji);
						msgData.setContent(content);
						ChatDbUtils.saveGroupChatMsg(msgData);
						message.setContent(content);
						// Both chat types end in resendMessage, unlike the audio and image
						// callbacks, which each choose their own send method.
						MessageManager.resendMessage(message, statusCallback);
					}else{
						MessageManager.updateMessageStatus(message.getType(), message.getMid(), 3);
					}
				}
			} else{
				MessageManager.updateMessageStatus(message.getType(), message.getMid(), 3);
			}
		}else{
			MessageManager.updateMessageStatus(message.getType(), message.getMid(), 3);
		}
	}
}
