/*
 * Dialog button handler for the draft list screen that just dismisses its dialog, whichever button
 * was pressed.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class DismissClickListener2 implements DialogInterface.OnClickListener {

	DismissClickListener2(VideoDraftListActivity activity) {
		this.activity = activity;
	}

	private final VideoDraftListActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
