/*
 * Runnable that calls Mtc_SessPreviewShow with -1 and false, then disables the video helper if one
 * exists.
 */
package com.fenmenix.mycall.app.activity;

import com.zenrimex.lemon.Mtc;

class StopPreviewTask implements Runnable {

	final CallVideoActivity activity;

	StopPreviewTask(CallVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Mtc.Mtc_SessPreviewShow(-1, false);
		if (activity.videoHelper != null) {
			activity.videoHelper.disable();
		}
	}
}
