/*
 * Dialog button handler that asks UpdatePhoneActivity to send a verification code with the index,
 * tag and text captured at construction. The button pressed is ignored.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {

	ConfirmClickListener(UpdatePhoneActivity activity, int index, String tag, String text) {
		this.activity = activity;
		this.index = index;
		this.tag = tag;
		this.text = text;
	}

	private final UpdatePhoneActivity activity;
	private final int index;
	private final String tag;
	private final String text;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.sendVerifyCode(index, tag, text);
	}
}
