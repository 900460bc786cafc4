/*
 * Runs after a failed save: hides the progress dialog and makes the save button clickable again so
 * the user can retry.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

/**
 * 保存黑名单失败的任务
 */
class BlacklistSaveFailTask implements Runnable {
	final BlacklistSaveCallback parent;
	
	BlacklistSaveFailTask(BlacklistSaveCallback parent){
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.activity.dialog.dismiss();
		parent.activity.saveButton.setClickable(true);
	}
}
