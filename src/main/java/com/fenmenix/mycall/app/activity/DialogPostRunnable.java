/*
 * Runnable posted by DialogPostListener that calls exitGroup on the group details activity through
 * its parent.
 */
package com.fenmenix.mycall.app.activity;

class DialogPostRunnable implements Runnable {
	
	final DialogPostListener parent;

	DialogPostRunnable(DialogPostListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.activity.exitGroup();
		
	}
}
