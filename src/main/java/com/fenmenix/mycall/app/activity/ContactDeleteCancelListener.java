/*
 * Dialog click listener that does nothing when clicked; it stores the activity but never reads it.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class ContactDeleteCancelListener implements DialogInterface.OnClickListener {

	final ContactInfoActivity activity;

	ContactDeleteCancelListener(ContactInfoActivity contactInfoActivity) {
		activity = contactInfoActivity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
	}
}
