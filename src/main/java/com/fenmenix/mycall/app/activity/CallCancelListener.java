/*
 * Dialog click listener with an empty handler; the activity it holds is never used, and pressing
 * the button runs no app code.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class CallCancelListener implements android.content.DialogInterface.OnClickListener {

	final ContactInfoActivity activity;

	CallCancelListener(final ContactInfoActivity contactInfoActivity) {
		activity = contactInfoActivity;
	}

	@Override
	public void onClick(final DialogInterface listener, final int button) {
	}
}
