/*
 * Negative-button handler used by MyVideoHelper.showConfirmDialog; cancelling only dismisses the
 * dialog and runs nothing else.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.content.DialogInterface;

final class CancelClickListener implements
		android.content.DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
