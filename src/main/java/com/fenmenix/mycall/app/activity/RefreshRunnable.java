/*
 * Runs through workHandler after PostRefreshRunnable and rebuilds the views before reloading the
 * group data, in that order.
 */
package com.fenmenix.mycall.app.activity;

class RefreshRunnable implements Runnable {
	final PostRefreshRunnable parent;
	
	RefreshRunnable(PostRefreshRunnable parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
		parent.activity.initViews();
		parent.activity.loadGroupData();
	}

}
