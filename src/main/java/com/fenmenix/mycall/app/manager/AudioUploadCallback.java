/*
 * Handles the server reply to an audio upload for a pending message. When the reply code is "200",
 * it puts the returned voice URL into the stored audio entity as its net path. It then writes the
 * re-serialized JSON back to the matching row and into the in-memory message, and passes the
 * message on for sending. Type 1 messages use the ChatMsgDao table and resendMessageByType; type 2
 * messages use the group table and sendAudioMessage. A failed request, a null result or any other
 * code sets status 3 through updateMessageStatus.
 */
package com.fenmenix.mycall.app.manager;

import com.fenmenix.mycall.app.callback.StatusCallback;
import com.fenmenix.mycall.common.tools.ChatDbUtils;
import com.fenmenix.mycall.db.ChatMsgTable;
import com.fenmenix.mycall.db.GroupChatMsgTable;
import com.fenmenix.mycall.db.dao.ChatMsgDao;
import com.fenmenix.mycall.entity.MyCallMessage;
import com.fenmenix.mycall.entity.PicAndVoiceEntity;
import com.fenmenix.mycall.entity.message.AudioMsgEntity;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.net.ApiCallback;
import com.google.gson.Gson;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

/**
 * 语音消息上传结果回调函数
 *
 */
final class AudioUploadCallback implements ApiCallback {
	/**
	 * The message being sent; its content is replaced with the updated JSON before it is passed
	 * on.
	 */
	final MyCallMessage message;
	final StatusCallback statusCallback;

	AudioUploadCallback(MyCallMessage message,
			StatusCallback statusCallback) {
		this.message = message;
		this.statusCallback = statusCallback;
	}

	@Override
	public void callBack(int resultCode, HttpRequest2 request, Object result) {
		// resultCode 0 with a non-null result counts as a completed request, and the result is
		// cast to PicAndVoiceEntity.
		if (resultCode == 0 && result != null) {
			PicAndVoiceEntity object = (PicAndVoiceEntity) result;
			// The code is compared as a string; 200+"" yields "200".
			if(object.getCode().equals(200+"")){
				if (message.getType() == 1) {
					ChatMsgTable msgData = ChatMsgDao.getInstance().findFirstByWhere(WhereBuilder.b("mid","=",message.getMid()));
					// Single-chat rows give their entity through getEntity, while group rows below
					// are parsed from the stored JSON with Gson.
					AudioMsgEntity audioEntity = (AudioMsgEntity)msgData.getEntity();
					audioEntity.setNetPath(object.getMsgVoice());

					//更新数据库
					String content = new Gson().toJson(audioEntity);
					msgData.setContent(content);
					ChatMsgDao.getInstance().updateColumns(msgData);
					// Keeps the outgoing message content equal to the saved row, so the payload
					// that is sent carries the net path.
					message.setContent(content);
					MessageManager.resendMessageByType(message, statusCallback);
				} else if (message.getType() == 2) {
					GroupChatMsgTable msgData = ChatDbUtils.getGroupChatMsgByMid(message.getMid());
					AudioMsgEntity audioEntity = new Gson().fromJson(msgData.getContent(), AudioMsgEntity.class);
					audioEntity.setNetPath(object.getMsgVoice());
					//更新数据库
					String content = new Gson().toJson(audioEntity);
					msgData.setContent(content);
					ChatDbUtils.saveGroupChatMsg(msgData);
					message.setContent(content);
					MessageManager.sendAudioMessage(message, statusCallback);
				}
				
			}else{
				MessageManager.updateMessageStatus(message.getType(), message.getMid(), 3);
			}
			

		} else {
			MessageManager.updateMessageStatus(message.getType(), message.getMid(), 3);
		}
	}
}
