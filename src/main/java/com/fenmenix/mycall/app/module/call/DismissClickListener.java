/*
 * Dialog button handler that only dismisses the dialog; runWithNetworkCheck uses it for cancel.
 */
package com.fenmenix.mycall.app.module.call;

import android.content.DialogInterface;

final class DismissClickListener implements android.content.DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
