/*
 * Clears WebActivity's progressDialog field when the dialog it is attached to is dismissed,
 * whatever closed it.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class WebMenuDismissListener implements DialogInterface.OnDismissListener {

	WebMenuDismissListener(WebActivity activity) {
		this.activity = activity;
	}

	private final WebActivity activity;

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.progressDialog = null;
	}
}
