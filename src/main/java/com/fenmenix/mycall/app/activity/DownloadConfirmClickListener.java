/*
 * Positive-button handler of the download confirmation dialog. It closes the dialog, then starts a
 * FileDownloadTask for the URL on the holder's WebActivity.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class DownloadConfirmClickListener implements DialogInterface.OnClickListener {

	DownloadConfirmClickListener(DownloadStartListener holder, String url) {
		this.holder = holder;
		this.url = url;
	}

	private final DownloadStartListener holder;
	private final String url;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// A new task is needed per click, since an AsyncTask can execute only once.
		new FileDownloadTask(holder.activity).execute(url);
	}
}
