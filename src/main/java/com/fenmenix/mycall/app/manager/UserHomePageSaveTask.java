/*
 * Stores the user's homepage newsfeed list in the database through insertNewsFeedListEntity2 with
 * 11, the callback's userId and a null last argument; QueryUserHomePageCallback starts it on a new
 * thread after a "200" reply.
 */
package com.fenmenix.mycall.app.manager;

import com.fenmenix.mycall.db.dao.SocialCircleDBUtils;
import com.fenmenix.mycall.entity.NewsFeedListEntity;

/**
 * 保存query userhomepage到数据库
 */
class UserHomePageSaveTask implements Runnable{
	final QueryUserHomePageCallback callback;
	final NewsFeedListEntity entity;
	
	UserHomePageSaveTask(QueryUserHomePageCallback callback,NewsFeedListEntity entity){
		this.callback = callback;
		this.entity = entity;
	}

	@Override
	public void run() {
		SocialCircleDBUtils.getInstance().insertNewsFeedListEntity2(entity,
				11,callback.userId,null);
	}
}
