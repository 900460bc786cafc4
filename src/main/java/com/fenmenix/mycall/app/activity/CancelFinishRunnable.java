/*
 * Finishes the selector screen of the given click listener when run; posted after returning to the
 * call screen.
 */
package com.fenmenix.mycall.app.activity;

/**
 * 结束界面
 * 
 */
class CancelFinishRunnable implements Runnable {
	final CallMoreSelectorClickListener owner;
	
	CancelFinishRunnable(CallMoreSelectorClickListener clickListener) {
		this.owner = clickListener;
	}

	@Override
	public void run() {
		this.owner.activity.finish();
	}
}
