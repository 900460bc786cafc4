/*
 * Dialog click listener whose onClick has an empty body; the activity reference is never read, so
 * a click runs no app code.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class CallCancelDialogListener implements DialogInterface.OnClickListener {

	final ContactInfoActivity activity;

	CallCancelDialogListener(ContactInfoActivity contactInfoActivity) {
		activity = contactInfoActivity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
	}
}
