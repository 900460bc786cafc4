/*
 * Runnable that hides InviteUserActivity's overlayText view when it runs.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

class HideViewRunnable implements Runnable {
	final InviteUserActivity activity;

	HideViewRunnable(InviteUserActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.overlayText.setVisibility(View.GONE);
	}
}
