/*
 * Cancel button of the update dialog: for a forced update (type 2) it clears the app's activities,
 * otherwise the press only closes the dialog.
 */
package com.fenmenix.mycall.common.tools;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	final int type;

	CancelClickListener(int type) {
		this.type = type;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (type) {
		case 2: // 强制更新
			LoginUtil.clearActivities(AppUtil.context);
			break;

		default:
			break;
		}
	}
}
