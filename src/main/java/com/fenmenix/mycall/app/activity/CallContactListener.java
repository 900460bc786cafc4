/*
 * Dialog button listener that calls the phone number of the activity's current userInfo.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallContactListener implements DialogInterface.OnClickListener {

	final ContactInfoActivity activity;

	CallContactListener(ContactInfoActivity contactInfoActivity) {
		activity = contactInfoActivity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// The tel: URI is built from userInfo's phone at click time, so it reflects whatever
		// contact the activity holds then. ACTION_CALL places the call directly and needs the
		// CALL_PHONE permission.
		final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ activity.userInfo.getPhone()));
		activity.startActivity(intent);
	}
}
