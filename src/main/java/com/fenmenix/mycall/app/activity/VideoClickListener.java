/*
 * Click handler that calls the video activity's toggleStateCode for any view it is attached to.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

/**
 * 视频点击监听器
 */
class VideoClickListener implements View.OnClickListener {

	final CallVideoActivity activity;

	VideoClickListener(CallVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.toggleStateCode();
	}
}
