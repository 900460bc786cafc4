/*
 * Option dialog for a video feed. Item 0 builds a video favorite from the feed's video for the
 * current user, item 1 opens the report screen for the message id, and item 2 closes the dialog.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.NewsFeedEntity;
import com.fenmenix.mycall.net.FavoriteRequest;

/**
 *	Description:	视频显示对话框监听器
 */
class VideoDialogListener implements DialogInterface.OnClickListener{

	final SocialCircleActivity activity;
	final NewsFeedEntity entity;
	
	VideoDialogListener(SocialCircleActivity activity, NewsFeedEntity entity){
		this.activity = activity;
		this.entity = entity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch(which){
		case 0:{//收藏
			// Here the dialog is dismissed before the favorite request, the reverse of the order
			// used by the image listeners.
			dialog.dismiss();
			activity.requestFavoriteNewsFeed3(FavoriteRequest.createVideoFavorite(activity.currentUser.getUid(), entity, entity.getVideo()), entity);
		}
		break;
		case 1:{//举报
			dialog.dismiss();
			IUtil.openReportContent(activity, entity.getMsgid());
		}
		break;
		case 2:{//取消
			dialog.dismiss();
		}
		break;
		}
	}
}
