/*
 * Favorite dialog for a text-only feed. Item 0 builds a plain favorite request from the current
 * user's uid and the feed, with no image, audio or video, and passes it to the activity. Item 1
 * just closes the dialog.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

import com.fenmenix.mycall.entity.NewsFeedEntity;
import com.fenmenix.mycall.net.FavoriteRequest;

/**
 *	Description:	纯文本对话框收藏监听器
 */
class TextSendDialogListener implements DialogInterface.OnClickListener{
	final SocialCircleActivity activity;
	final NewsFeedEntity entity;
	
	TextSendDialogListener(SocialCircleActivity activity, NewsFeedEntity entity){
		this.activity = activity;
		this.entity = entity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch(which){
		case 0:{//收藏
			activity.requestFavoriteNewsFeed3(FavoriteRequest.createFavorite(activity.currentUser.getUid(), entity), entity);
			dialog.dismiss();
		}
		break;
		case 1:{//取消
			dialog.dismiss();
		}
		break;
		}
	}
}
