/*
 * Swaps which video surface fills the large remote container and which sits in the small local
 * container, then restarts rendering on both. The videoSwapped flag records the current
 * arrangement and is flipped after each swap.
 */
package com.fenmenix.mycall.app.activity;

import com.zenrimex.zmf.ZmfVideo;

class SwapVideoViewsTask implements Runnable {

	final CallVideoActivity activity;

	SwapVideoViewsTask(CallVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Both containers are emptied first because a view can have only one parent, and adding a
		// view that is still attached elsewhere throws.
		activity.localContainer.removeAllViews();
		activity.remoteContainer.removeAllViews();

		if (activity.videoSwapped) {
			activity.remoteContainer.addView(activity.remoteView);
			activity.adjustVideoSize(activity.remoteView, activity.remoteContainer, false);
			activity.remoteView.setZOrderOnTop(false);

			activity.localContainer.addView(activity.localView);
			activity.layoutSurface(activity.localView, activity.localContainer);
			activity.localView.setZOrderOnTop(true);
		} else {
			activity.remoteContainer.addView(activity.localView);
			activity.adjustVideoSize(activity.localView, activity.remoteContainer, true);
			activity.localView.setZOrderOnTop(false);

			activity.localContainer.addView(activity.remoteView);
			activity.layoutSurface(activity.remoteView, activity.localContainer);
			activity.remoteView.setZOrderOnTop(true);
		}
		activity.videoSwapped = !activity.videoSwapped;

		ZmfVideo.renderStart(activity.localView);
		ZmfVideo.renderStart(activity.remoteView);
	}
}
