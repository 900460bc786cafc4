/*
 * Option dialog for a tapped feed image. Item 0 favorites the image at the stored position for the
 * current user, item 1 opens the report screen for the feed's message id, and item 2 closes the
 * dialog.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.NewsFeedEntity;
import com.fenmenix.mycall.entity.SCImageEntity;
import com.fenmenix.mycall.net.FavoriteRequest;

/**
 *	Description:	新鲜事界面图片点击监听器
 */
class ImageDialogListener implements DialogInterface.OnClickListener{

	final SocialCircleActivity activity;
	final NewsFeedEntity entity;
	final int position;
	
	ImageDialogListener(SocialCircleActivity activity, NewsFeedEntity entity, int position){
		this.activity = activity;
		this.entity = entity;
		this.position = position;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch(which){
		case 0:{//收藏
			// position indexes the feed's image list, not the feed list, so it must lie within
			// getImages().
			activity.requestFavoriteNewsFeed3(FavoriteRequest.createImageFavorite(activity.currentUser.getUid(), entity, (SCImageEntity)(entity.getImages().get(position))), entity);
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
