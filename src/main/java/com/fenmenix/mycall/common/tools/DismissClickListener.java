/*
 * Dialog button listener that only dismisses the dialog; AppUtil uses it for the storage hint's
 * single button.
 */
package com.fenmenix.mycall.common.tools;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
