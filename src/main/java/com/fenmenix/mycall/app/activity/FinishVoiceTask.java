/*
 * Runnable wrapper that finishes the given voice call activity when it is run.
 */
package com.fenmenix.mycall.app.activity;

class FinishVoiceTask implements Runnable {

	final CallVoiceActivity activity;

	FinishVoiceTask(CallVoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
