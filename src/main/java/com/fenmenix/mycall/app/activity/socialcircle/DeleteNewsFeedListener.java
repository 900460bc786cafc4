/*
 * Confirmation listener that asks the activity to delete the given feed at its list position, then
 * closes the dialog.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

import com.fenmenix.mycall.entity.NewsFeedEntity;

/**
 *	Description:	删除新鲜事 确认删除对话框
 */
class DeleteNewsFeedListener implements DialogInterface.OnClickListener{
	final SocialCircleActivity activity;
	final NewsFeedEntity entity;
	final int position;
	
	DeleteNewsFeedListener(SocialCircleActivity activity, NewsFeedEntity entity, int position){
		this.activity = activity;
		this.entity = entity;
		this.position = position;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Runs on any click because which is not checked, so it should be attached only to the
		// confirming button.
		activity.deleteFeed(entity, position);
		dialog.dismiss();
	}
}
