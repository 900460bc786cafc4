/*
 * Runnable that finishes the activity held by a CallGroupSelectorClickListener when it runs.
 */
package com.fenmenix.mycall.app.activity;

class FinishRunnable implements Runnable {
	final CallGroupSelectorClickListener listener;

	FinishRunnable(CallGroupSelectorClickListener listener) {
		this.listener = listener;
	}

	public void run() {
		listener.activity.finish();
	}
}
