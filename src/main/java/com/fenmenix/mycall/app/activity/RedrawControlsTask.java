/*
 * Runnable posted by the call control listener that dismisses the activity's loading dialog when
 * it runs.
 */
package com.fenmenix.mycall.app.activity;

class RedrawControlsTask implements Runnable {

	final CallControlClickListener controlListener;

	RedrawControlsTask(CallControlClickListener controlListener) {
		this.controlListener = controlListener;
	}

	@Override
	public void run() {
		controlListener.activity.dismissLoading();
	}
}
