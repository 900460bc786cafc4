/*
 * Dismisses its dialog on any touch event, including the first down event, and returns true so the
 * view consumes it.
 */
package com.fenmenix.mycall.common.tools;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

final class DismissDialogTouchListener implements View.OnTouchListener {
	final Dialog dialog;

	DismissDialogTouchListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		dialog.dismiss();
		return true;
	}
}
