/*
 * Two-item video favorite dialog. Item 0 closes the dialog, then passes the activity a video
 * favorite request built from the feed's video and the current user's uid. Item 1 only closes the
 * dialog.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

import com.fenmenix.mycall.entity.NewsFeedEntity;
import com.fenmenix.mycall.net.FavoriteRequest;

/**
 *	Description:	视频收藏对话框监听器
 */
class VideoSendDialogListener implements DialogInterface.OnClickListener{

	final SocialCircleActivity activity;
	final NewsFeedEntity entity;
	
	VideoSendDialogListener(SocialCircleActivity activity, NewsFeedEntity entity){
		this.activity = activity;
		this.entity = entity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch(which){
		case 0:{//收藏
			dialog.dismiss();
			activity.requestFavoriteNewsFeed3(FavoriteRequest.createVideoFavorite(activity.currentUser.getUid(), entity, entity.getVideo()), entity);
		}
		break;
		case 1:{//取消
			dialog.dismiss();
		}
		break;
		}
	}
}
