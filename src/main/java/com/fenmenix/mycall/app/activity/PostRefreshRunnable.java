/*
 * Runnable that reposts the group details refresh onto workHandler as a RefreshRunnable, so
 * initViews and loadGroupData run through that handler.
 */
package com.fenmenix.mycall.app.activity;

class PostRefreshRunnable implements Runnable {
	final GroupDetailsActivity activity;
	
	PostRefreshRunnable(GroupDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.workHandler.post(new RefreshRunnable(this));
	}

}
