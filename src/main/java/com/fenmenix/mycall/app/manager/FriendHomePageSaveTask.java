/*
 * Stores a friend's homepage newsfeed list in the database through insertNewsFeedListEntity2,
 * passing 12, a null third argument and the callback's friendId; QueryFriendHomePageCallback
 * starts it on a new thread after a "200" reply.
 */
package com.fenmenix.mycall.app.manager;

import com.fenmenix.mycall.db.dao.SocialCircleDBUtils;
import com.fenmenix.mycall.entity.NewsFeedListEntity;

/**
 * 保存好友主页的newsfeed列表到数据库
 */
class FriendHomePageSaveTask implements Runnable{
	final QueryFriendHomePageCallback callback;
	final NewsFeedListEntity entity;
	
	FriendHomePageSaveTask(QueryFriendHomePageCallback callback,NewsFeedListEntity entity){
		this.callback = callback;
		this.entity = entity;
	}

	@Override
	public void run() {
		SocialCircleDBUtils.getInstance().insertNewsFeedListEntity2(entity,
				12,null,callback.friendId);
	}
}
