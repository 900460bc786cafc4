/*
 * Forwards clicks on the user background view to the activity's onUserBackgroundViewClick, passing
 * along the clicked view.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.View;

/**
 * 个人背景点击事件
 */
class UserBackgroundClickListener implements View.OnClickListener {
	private final SocialCircleActivity activity;
	
	UserBackgroundClickListener(SocialCircleActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onUserBackgroundViewClick(v);
	}
	
}
