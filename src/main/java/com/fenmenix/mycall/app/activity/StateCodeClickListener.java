/*
 * Click handler that only calls CallVideoActivity.toggleStateCode, leaving all state to that
 * method.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

/**
 * Shows or hides the audio and video statistics of the running session.
 */
class StateCodeClickListener implements View.OnClickListener {

	final CallVideoActivity activity;

	StateCodeClickListener(CallVideoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.toggleStateCode();
	}
}
