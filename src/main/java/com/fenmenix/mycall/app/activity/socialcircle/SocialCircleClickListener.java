/*
 * Passes every click, with its view, to SocialCircleActivity.onClick, so the activity alone
 * decides what each view does.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.View;

/**
 * Hands clicks to the activity's own click handling.
 */
class SocialCircleClickListener implements View.OnClickListener {
	private final SocialCircleActivity activity;

	SocialCircleClickListener(SocialCircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onClick(v);
	}
}
