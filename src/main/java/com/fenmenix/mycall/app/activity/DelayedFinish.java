/*
 * Runs after a successful phone bind. It starts a data sync if the core service is running, then
 * closes the bind screen.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.app.service.MyCallCoreService;

class DelayedFinish implements Runnable {

	DelayedFinish(BindPhoneCallback callback) {
		this.callback = callback;
	}

	private final BindPhoneCallback callback;

	@Override
	public void run() {
		if (MyCallCoreService.isRunning()) {
			MyCallCoreService.getInstance().syncData();
		}

		callback.activity.finish();
	}
}
