/*
 * Dialog button handler for the phone update screen whose click adds nothing to what the dialog
 * does by itself.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {

	NoOpClickListener(UpdatePhoneActivity activity) {
		this.activity = activity;
	}

	private final UpdatePhoneActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
