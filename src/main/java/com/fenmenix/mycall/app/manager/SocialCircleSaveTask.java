/*
 * Stores a social-circle newsfeed list in the database through insertNewsFeedListEntity2 with 10,
 * the callback's userId and a null last argument; QuerySocialCircleCallback starts it on a new
 * thread after a "200" reply.
 */
package com.fenmenix.mycall.app.manager;

import com.fenmenix.mycall.db.dao.SocialCircleDBUtils;
import com.fenmenix.mycall.entity.NewsFeedListEntity;

/**
 * 保存SocialCircle的newsfeed列表到数据库
 */
class SocialCircleSaveTask implements Runnable{
	final QuerySocialCircleCallback callback;
	final NewsFeedListEntity entity;
	
	SocialCircleSaveTask(QuerySocialCircleCallback callback,NewsFeedListEntity entity){
		this.callback = callback;
		this.entity = entity;
	}

	@Override
	public void run() {
		SocialCircleDBUtils.getInstance().insertNewsFeedListEntity2(entity,10,callback.userId,null);
	}
}
