/*
 * Handles a choice in the long-press menu of the current user's own feed entry: copy its text,
 * favorite it, or cancel.
 */
package com.fenmenix.mycall.app.adapter;

import android.content.DialogInterface;

import com.fenmenix.mycall.app.activity.socialcircle.SocialCircleActivity;
import com.fenmenix.mycall.entity.NewsFeedEntity;
import com.fenmenix.mycall.net.FavoriteRequest;

/**
 * 新鲜事菜单点击事件监听类
 * @param 调用者
 * @param 新鲜事实体
 */
class NewsFeedMenuClickListener implements DialogInterface.OnClickListener {
	/**
	 * Gives access to the adapter's context and current user.
	 */
	final NewsFeedLongClickMenuListener parent;
	final NewsFeedEntity newsFeedEntity;
	/**
	 * 构造方法 初始化调用者 和 新鲜事实体
	 */
	NewsFeedMenuClickListener(NewsFeedLongClickMenuListener parent, NewsFeedEntity newsFeedEntity) {
		this.parent = parent;
		this.newsFeedEntity = newsFeedEntity;
	}

	/**
	 * 判定传过来的需要点击的菜单的位置
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Indexes follow the order of the plain long-press item array; any other index does
		// nothing.
		switch (which) {
		
		// The cast relies on the parent having checked the context type before building the
		// dialog.
		case 0://如果是0   复制点击的文字
			((SocialCircleActivity) parent.adapter.context).copyText(newsFeedEntity.getContent());
			dialog.dismiss();
			break;
			
		// The favorite request is built from the current user's uid, the entry and its text, then
		// sent together with the entry.
		case 1://如果是1   调用socialCircleActivity对象方法收藏点击的文字
			((SocialCircleActivity) parent.adapter.context)
					.requestFavoriteNewsFeed3(FavoriteRequest.createWordFavorite(parent.adapter.currentUser.getUid(), newsFeedEntity, newsFeedEntity.getContent()), newsFeedEntity);
			dialog.dismiss();
			break;
			
		case 2://如果是2  取消
			dialog.dismiss();
			break;
		}
	}
}
