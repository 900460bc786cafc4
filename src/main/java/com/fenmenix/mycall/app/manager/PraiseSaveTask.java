/*
 * Writes one successful praise to the local database with saveOrUpdatePraise2;
 * PraiseNewsFeedCallback starts it on a new thread after a "200" reply.
 */
package com.fenmenix.mycall.app.manager;

import com.fenmenix.mycall.db.dao.SocialCircleDBUtils;
import com.fenmenix.mycall.entity.PraiseEntity;

class PraiseSaveTask implements Runnable{
	final PraiseNewsFeedCallback praiseCallback;
	final PraiseEntity praise;
	
	PraiseSaveTask(PraiseNewsFeedCallback callback,PraiseEntity praise){
		this.praiseCallback = callback;
		this.praise = praise;
	}

	@Override
	public void run() {
		SocialCircleDBUtils.getInstance().saveOrUpdatePraise2(-1, praise);
	}
}
