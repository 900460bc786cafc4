/*
 * Runs after a successful save: hides the progress dialog, then finishes the blacklist activity.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

/**
 * 保存黑名单成功的任务
 */
class BlacklistSaveSuccessTask implements Runnable {
	final BlacklistSaveCallback parent;
	
	BlacklistSaveSuccessTask(BlacklistSaveCallback parent){
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.activity.dialog.dismiss();
		parent.activity.finish();
	}
}
