/*
 * Dialog list listener that calls the phone number at the chosen index of the activity's
 * phoneNumbers.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallPhoneNumberListener implements DialogInterface.OnClickListener {

	final ContactInfoActivity activity;

	CallPhoneNumberListener(ContactInfoActivity contactInfoActivity) {
		activity = contactInfoActivity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// which is the index of the tapped item, so the list must be in the same order as the
		// shown items. Tapping the second entry dials phoneNumbers.get(1).
		final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ activity.phoneNumbers.get(which)));
		activity.startActivity(intent);
	}
}
