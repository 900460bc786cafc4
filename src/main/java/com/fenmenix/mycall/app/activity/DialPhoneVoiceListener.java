/*
 * Voice-screen dial handler that dismisses the dialog, places a system ACTION_CALL to the user
 * entity's phone as a tel: URI, then finishes the activity.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class DialPhoneVoiceListener implements DialogInterface.OnClickListener {

	final CallVoiceActivity activity;

	DialPhoneVoiceListener(CallVoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ activity.userEntity.getPhone()));
		activity.startActivity(intent);
		activity.finish();
	}
}
