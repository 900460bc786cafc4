/*
 * Handles the three-item option dialog for a feed image that carries audio. Item 0 builds an
 * image-plus-audio favorite request for the current user and passes it to the activity. Item 1
 * opens the report screen for the feed's message id, and item 2 only closes the dialog.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.NewsFeedEntity;
import com.fenmenix.mycall.entity.SCImageEntity;
import com.fenmenix.mycall.net.FavoriteRequest;

/**
 * 	Description:	新鲜事界面图片上携带语音的对话框监听器
 */
class AudioDialogListener implements DialogInterface.OnClickListener{

	final SocialCircleActivity activity;
	final NewsFeedEntity entity;
	
	AudioDialogListener(SocialCircleActivity activity, NewsFeedEntity entity){
		this.activity = activity;
		this.entity = entity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch(which){
		case 0:{//收藏
			// Uses the first image, cast to SCImageEntity, so the feed must have at least one
			// image.
			activity.requestFavoriteNewsFeed3(FavoriteRequest.createImageAudioFavorite(activity.currentUser.getUid(), entity, (SCImageEntity)(entity.getImages().get(0)), entity.getAudio()), entity);
			dialog.dismiss();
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
