/*
 * Dialog button handler that falls back to a system phone call: it dismisses the dialog, starts
 * ACTION_CALL to the peer's phone number as a tel: URI and finishes the video call screen.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 拨打电话对话框监听器
 */
class DialPhoneClickListener implements DialogInterface.OnClickListener {

	final CallVideoActivity activity;

	DialPhoneClickListener(CallVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ activity.peerInfo.getPhone()));
		activity.startActivity(intent);
		activity.finish();
	}
}
