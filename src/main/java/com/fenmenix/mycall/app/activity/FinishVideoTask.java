/*
 * Runnable wrapper that finishes the given video call activity when it is run.
 */
package com.fenmenix.mycall.app.activity;

class FinishVideoTask implements Runnable {

	final CallVideoActivity activity;

	FinishVideoTask(CallVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
