/*
 * Dialog button listener that asks the contact info activity to delete the current contact when
 * pressed.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class ContactDeleteConfirmListener implements android.content.DialogInterface.OnClickListener {

	final ContactInfoActivity activity;

	ContactDeleteConfirmListener(ContactInfoActivity contactInfoActivity) {
		activity = contactInfoActivity;
	}

	@Override
	public void onClick(final DialogInterface listener, final int button) {
		// The button index is ignored, so this should be attached only to the confirming button.
		activity.deleteContact();
	}
}
