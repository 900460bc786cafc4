/*
 * Dialog click listener whose handler is empty; the activity it holds is never read, so clicking
 * runs no app code.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class ClearHistoryCancelListener implements DialogInterface.OnClickListener {

	final ContactInfoActivity activity;

	ClearHistoryCancelListener(ContactInfoActivity contactInfoActivity) {
		activity = contactInfoActivity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
	}
}
