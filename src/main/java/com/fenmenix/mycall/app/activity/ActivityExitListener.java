/*
 * Dialog button listener that calls toggleCommonContact on the owning contact info activity when
 * clicked, whichever button index it receives.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class ActivityExitListener implements DialogInterface.OnClickListener {

	final ContactInfoActivity activity;

	ActivityExitListener(ContactInfoActivity contactInfoActivity) {
		activity = contactInfoActivity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		activity.toggleCommonContact();
	}
}
