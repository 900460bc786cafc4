/*
 * Runnable that passes its favorite, with -1 as the first argument, to
 * SocialCircleDBUtils.resetScFavorite2 when run.
 */
package com.fenmenix.mycall.app.manager;

import com.fenmenix.mycall.db.dao.SocialCircleDBUtils;
import com.fenmenix.mycall.entity.FavoriteListEntity;

class FavoriteRemoveTask implements Runnable{
	final QueryFavoriteListCallback owner;
	final FavoriteListEntity favorite;
	FavoriteRemoveTask(QueryFavoriteListCallback owner, FavoriteListEntity favorite){
		this.owner = owner;
		this.favorite = favorite;
	}
	
	@Override
	public void run() {
		SocialCircleDBUtils.getInstance().resetScFavorite2(-1, favorite);	
	}

}
