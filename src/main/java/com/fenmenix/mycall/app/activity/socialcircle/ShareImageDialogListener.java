/*
 * Two-item favorite dialog for one feed image. Item 0 builds an image favorite for the image at
 * the stored position and passes it to the activity with the feed, and item 1 closes the dialog.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

import com.fenmenix.mycall.entity.NewsFeedEntity;
import com.fenmenix.mycall.entity.SCImageEntity;
import com.fenmenix.mycall.net.FavoriteRequest;

/**
 *	Description:	新鲜事界面图片收藏监听器
 */
class ShareImageDialogListener implements DialogInterface.OnClickListener{

	final SocialCircleActivity activity;
	final NewsFeedEntity entity;
	final int position;
	
	ShareImageDialogListener(SocialCircleActivity activity, NewsFeedEntity entity, int position){
		this.activity = activity;
		this.entity = entity;
		this.position = position;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch(which){
		case 0:{//收藏
			// Unlike the audio variants, the request uses position, which must be a valid index
			// into the feed's images.
			activity.requestFavoriteNewsFeed3(FavoriteRequest.createImageFavorite(activity.currentUser.getUid(), entity, (SCImageEntity)(entity.getImages().get(position))), entity);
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
