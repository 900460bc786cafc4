/*
 * Runnable that hides the selector's overlay view with GONE, so it no longer takes layout space.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

class HideIndicatorTask implements Runnable {

	final CallSelectorActivity activity;

	HideIndicatorTask(CallSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.overlayView.setVisibility(View.GONE);
	}
}
