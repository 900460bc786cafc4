/*
 * Runs once deletion of a favourite is confirmed, asking MyVideoNetApi to set the item's favourite
 * flag to false.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import com.fenmenix.mycall.app.activity.myvideo.net.entity.MyVideoInfo;

class DeleteFavoriteAction implements OnConfirmListener {
	
	/**
	 * Kept so DeleteFavoriteCallback can reach the activity as parent.parent.activity.
	 */
	final CollectionItemLongClickListener parent;
	final MyVideoInfo item;
	DeleteFavoriteAction(CollectionItemLongClickListener parent,MyVideoInfo item){
		this.parent = parent;
		this.item = item;
	}
	
	@Override
	public void onConfirm() {
		MyVideoNetApi.setFavorite(parent.activity, String.valueOf(item.getId()),
				false, new DeleteFavoriteCallback(this));
		
	}

}
