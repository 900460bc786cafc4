/*
 * Touch listener that hides the soft keyboard on any touch and returns false, so the touched view
 * still handles the event.
 */
package com.fenmenix.mycall.app.activity;

import android.view.MotionEvent;
import android.view.View;

class KeyboardHideTouchListener implements View.OnTouchListener {

	final InviteUserActivity activity;

	KeyboardHideTouchListener(InviteUserActivity activity) {
		this.activity = activity;

	}

	public boolean onTouch(View v, MotionEvent motionEvent) {
		activity.hideKeyboard();
		return false;
	}

}
