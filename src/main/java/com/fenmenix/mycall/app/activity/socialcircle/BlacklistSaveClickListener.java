/*
 * Handles the save button. With no pending additions or removals it just closes the screen.
 * Otherwise it shows a progress dialog that cannot be cancelled and starts saveBlacklist with both
 * pending lists.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.View;

import com.fenmenix.mycall.R;

/**
 * 保存按钮点击事件监听
*/
class BlacklistSaveClickListener implements View.OnClickListener {
	final SocialCircleBlacklistActivity activity;
	
	BlacklistSaveClickListener(SocialCircleBlacklistActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.addedUids.size() == 0 && activity.removedUids.size() == 0) {
			activity.finish();
		} else {
			// The button stays unclickable until the failure task re-enables it, which stops a
			// second save from starting while one is running.
			activity.saveButton.setClickable(false);
			activity.dialog.setMessage(activity.getResources().getString(R.string.group_dialog_save));
			activity.dialog.setCancelable(false);
			activity.dialog.show();
			activity.saveBlacklist(activity.addedUids, activity.removedUids);
		}
	}
}
