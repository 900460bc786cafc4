/*
 * Two-item variant of the audio-image dialog, with no report entry. Item 0 favorites the feed's
 * first image together with its audio for the current user, and item 1 closes the dialog.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

import com.fenmenix.mycall.entity.NewsFeedEntity;
import com.fenmenix.mycall.entity.SCImageEntity;
import com.fenmenix.mycall.net.FavoriteRequest;

/**
 *	Description:	携带音频的图片收藏监听器
 */
class AudioSendDialogListener implements DialogInterface.OnClickListener{
	
	final SocialCircleActivity activity;
	final NewsFeedEntity entity;
	
	AudioSendDialogListener(SocialCircleActivity activity, NewsFeedEntity entity){
		this.activity = activity;
		this.entity = entity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch(which){
		case 0:{//收藏
			// The image index is fixed at 0, since this listener stores no position, so the image
			// list must not be empty.
			activity.requestFavoriteNewsFeed3(FavoriteRequest.createImageAudioFavorite(activity.currentUser.getUid(), entity, (SCImageEntity)(entity.getImages().get(0)), entity.getAudio()), entity);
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
