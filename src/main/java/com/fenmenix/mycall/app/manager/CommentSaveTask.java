/*
 * Writes one successfully posted comment to the local database with saveOrUpdateComment2;
 * CommentNewsFeedCallback starts it on a new thread after a "200" reply.
 */
package com.fenmenix.mycall.app.manager;

import com.fenmenix.mycall.db.dao.SocialCircleDBUtils;
import com.fenmenix.mycall.entity.CommentEntity;

/**
 * 保存评论到数据库
 */
class CommentSaveTask implements Runnable{
	final CommentNewsFeedCallback commentCallback;
	final CommentEntity comment;
	
	CommentSaveTask(CommentNewsFeedCallback callback,CommentEntity comment){
		commentCallback = callback;
		this.comment = comment;
	}

	@Override
	public void run() {
		SocialCircleDBUtils.getInstance().saveOrUpdateComment2(-1, comment);
	}
	
}
