/*
 * Finishes the selector screen of the given click listener when run; posted after a confirmed
 * selection.
 */
package com.fenmenix.mycall.app.activity;

/**
 * 结束界面
 * 
 */
class ConfirmFinishRunnable implements Runnable {
	final CallMoreSelectorClickListener owner;
	
	ConfirmFinishRunnable(CallMoreSelectorClickListener clickListener) {
		this.owner = clickListener;
	}

	@Override
	public void run() {
		this.owner.activity.finish();
	}
}
