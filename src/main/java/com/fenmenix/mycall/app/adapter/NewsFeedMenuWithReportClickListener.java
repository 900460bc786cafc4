/*
 * Handles a choice in the long-press menu of another user's feed entry, which adds a report item
 * to the copy, favorite and cancel choices.
 */
package com.fenmenix.mycall.app.adapter;

import android.content.DialogInterface;

import com.fenmenix.mycall.app.activity.socialcircle.SocialCircleActivity;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.NewsFeedEntity;
import com.fenmenix.mycall.net.FavoriteRequest;

/**
 * 新鲜事菜单点击事件
 * @param 调用者
 * @param 新鲜事实体
 */
class NewsFeedMenuWithReportClickListener implements DialogInterface.OnClickListener {
	final NewsFeedLongClickMenuListener parent;
	final NewsFeedEntity newsFeedEntity;
	/**
	 * 构造方法 初始化调用者
	 */
	NewsFeedMenuWithReportClickListener(NewsFeedLongClickMenuListener parent, NewsFeedEntity newsFeedEntity) {
		this.parent = parent;
		this.newsFeedEntity = newsFeedEntity;
	}

	/**
	 * 判定传过来的需要点击的菜单的位置
	 * if 0 复制点击的文字
	 * if 1 调用方法收藏点击的文字
	 * if 2 打开举报内容界面newsFeedEntity.getMsgid()
	 * if 3 取消
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Indexes follow the report item array: 0 copy, 1 favorite, 2 report, 3 cancel; the casts
		// rely on the parent's context check.
		switch (which) {
		case 0:
			((SocialCircleActivity) parent.adapter.context).copyText(newsFeedEntity.getContent());
			dialog.dismiss();
			break;
			
		// Favoriting matches the plain menu: the current user's uid, the entry and its text go
		// into the request.
		case 1:
			((SocialCircleActivity) parent.adapter.context)
					.requestFavoriteNewsFeed3(FavoriteRequest.createWordFavorite(parent.adapter.currentUser.getUid(), newsFeedEntity, newsFeedEntity.getContent()), newsFeedEntity);
			dialog.dismiss();
			break;
			
		case 2:
			// The report screen gets the entry's message id, which the parent required before
			// showing this menu.
			IUtil.openReportContent(parent.adapter.context, newsFeedEntity.getMsgid());
			dialog.dismiss();
			break;
			
		case 3:
			dialog.dismiss();
			break;
		}
	}
}
