/*
 * Dialog button handler that runs the stored CompleteListener on click and does nothing when it is
 * null; runWithNetworkCheck uses it for OK.
 */
package com.fenmenix.mycall.app.module.call;

import android.content.DialogInterface;

final class CallbackClickListener implements
		android.content.DialogInterface.OnClickListener {
	final CompleteListener callback;

	CallbackClickListener(CompleteListener listener) {
		callback = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (callback != null) {
			callback.onComplete();
		}
	}
}
