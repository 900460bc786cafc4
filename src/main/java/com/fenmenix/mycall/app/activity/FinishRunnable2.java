/*
 * Finishes the given selector activity when run, so it can be posted to a handler.
 */
package com.fenmenix.mycall.app.activity;

/**
 * 结束界面
 * 
 */
class FinishRunnable2 implements Runnable {
	final CallMoreSelectorActivity activity;

	FinishRunnable2(CallMoreSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
