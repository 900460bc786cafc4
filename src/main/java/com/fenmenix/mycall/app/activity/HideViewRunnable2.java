/*
 * Posted task that sets the call group selector's overlay view to GONE, which also removes it from
 * the layout.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

class HideViewRunnable2 implements Runnable {

	HideViewRunnable2(CallGroupSelectorActivity activity) {
		this.activity = activity;
	}

	private final CallGroupSelectorActivity activity;

	@Override
	public void run() {
		activity.overlayView.setVisibility(View.GONE);
	}
}
