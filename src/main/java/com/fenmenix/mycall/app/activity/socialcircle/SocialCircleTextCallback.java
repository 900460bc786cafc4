/*
 * Passes each text that the comment input bar sends, unchanged, to the activity's
 * sendCommentContent.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import com.fenmenix.mycall.widget.OnCommentSendListener;

/**
 * 回复框回复事件监听
 */
class SocialCircleTextCallback implements OnCommentSendListener {
	private final SocialCircleActivity activity;
	
	SocialCircleTextCallback(SocialCircleActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSend(String commentText) {
		activity.sendCommentContent(commentText);
	}
}
