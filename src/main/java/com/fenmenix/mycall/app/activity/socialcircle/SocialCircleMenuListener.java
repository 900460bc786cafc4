/*
 * Menu of ways to start a voice feed. Item 0 calls pickVoiceFromGallery and item 1 calls
 * recordVoiceNewsFeed, each followed by closing the dialog; item 2 only closes it.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

/**
 *	Description:	新鲜事可发送文件列表监听器
 */
class SocialCircleMenuListener implements DialogInterface.OnClickListener{

	final SocialCircleActivity activity;
	
	SocialCircleMenuListener(SocialCircleActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch(which){
		case 0:{
			activity.pickVoiceFromGallery();
			dialog.dismiss();
		}
		break;
		case 1:{
			activity.recordVoiceNewsFeed();
			dialog.dismiss();
		}
		break;
		case 2:{//取消
			dialog.dismiss();
		}
		break;
		}
	}
}
