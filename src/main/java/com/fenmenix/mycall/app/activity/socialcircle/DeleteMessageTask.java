/*
 * Runnable that deletes one message. It reads the entity at the given position, removes its
 * database record, and sends what 3 with that position so the handler drops the row.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.os.Message;

import com.fenmenix.mycall.db.dao.SocialCircleDBUtils;
import com.fenmenix.mycall.entity.SocialCircleMessageEntity;

/**
 * 删除信息的任务
 */
class DeleteMessageTask implements Runnable {
	final SocialCircleMessageListActivity activity;
	final int position;
	
	DeleteMessageTask(SocialCircleMessageListActivity activity, int position){
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void run() {
		int _id = ((SocialCircleMessageEntity) activity.messages.get(position)).get_id();
		// An _id of -1 or less skips both the database delete and the handler message, so such a
		// row stays on screen.
		if (_id > -1) {
			SocialCircleDBUtils.getInstance().clearOneScMessage2(14, _id);
			Message msgreturn = new Message();
			msgreturn.what = 3;
			msgreturn.obj = position;
			activity.handler.sendMessage(msgreturn);
		}
	}
}
