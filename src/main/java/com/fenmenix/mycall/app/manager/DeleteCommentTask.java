/*
 * Removes one deleted comment from the local database with deleteComment2 when run;
 * DeleteCommentCallback starts it on a new thread after a "200" reply.
 */
package com.fenmenix.mycall.app.manager;

import com.fenmenix.mycall.db.dao.SocialCircleDBUtils;
import com.fenmenix.mycall.entity.CommentEntity;

class DeleteCommentTask implements Runnable{
	final DeleteCommentCallback deleteCallback;
	final CommentEntity comment;
	
	DeleteCommentTask(DeleteCommentCallback callback,CommentEntity comment){
		deleteCallback = callback;
		this.comment = comment;
	}

	@Override
	public void run() {
		SocialCircleDBUtils.getInstance().deleteComment2(-1, comment);
	}
	
}
