/*
 * Dialog button listener that calls toggleCircleBlack on the contact info activity when pressed,
 * ignoring which button fired.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class ClearHistoryConfirmListener2 implements DialogInterface.OnClickListener {

	final ContactInfoActivity activity;

	ClearHistoryConfirmListener2(ContactInfoActivity contactInfoActivity) {
		activity = contactInfoActivity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		activity.toggleCircleBlack();
	}
}
