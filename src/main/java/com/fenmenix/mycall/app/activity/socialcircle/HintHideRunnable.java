/*
 * When run, sets the overlay text of SocialCircleSelectlistActivity to GONE, so it takes no layout
 * space.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.View;

class HintHideRunnable implements Runnable {
	final SocialCircleSelectlistActivity activity;

	HintHideRunnable(SocialCircleSelectlistActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.overlayText.setVisibility(View.GONE);
	}
}
