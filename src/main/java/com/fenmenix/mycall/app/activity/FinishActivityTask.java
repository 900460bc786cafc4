/*
 * Delayed task that finishes the selector activity held by the given start callback.
 */
package com.fenmenix.mycall.app.activity;

class FinishActivityTask implements Runnable {

	final CallStartCallback callback;

	FinishActivityTask(CallStartCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.finish();
	}
}
