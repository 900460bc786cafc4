/*
 * Negative-button handler of the download confirmation dialog. It only closes the dialog, so no
 * download starts.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class DownloadCancelClickListener implements DialogInterface.OnClickListener {

	DownloadCancelClickListener(DownloadStartListener holder) {
		this.holder = holder;
	}

	private final DownloadStartListener holder;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
