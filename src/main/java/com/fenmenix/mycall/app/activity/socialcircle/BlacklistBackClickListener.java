/*
 * Handles the back button on the blacklist screen. With no pending edits it closes the screen at
 * once. Otherwise it shows a two-button dialog, and both button listeners keep this object as
 * their parent so they can reach the activity.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.app.AlertDialog;
import android.view.View;

import com.fenmenix.mycall.R;

/**
 * 返回按钮点击事件监听
 */
class BlacklistBackClickListener implements View.OnClickListener {
	final SocialCircleBlacklistActivity activity;
	
	BlacklistBackClickListener(SocialCircleBlacklistActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Pending edits live in the activity's addedUids and removedUids. When both are empty
		// there is nothing to lose, so the screen finishes without a dialog.
		if (activity.addedUids.size() == 0 && activity.removedUids.size() == 0) {
			activity.finish();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(activity.getResources().getString(
					R.string.setting_bubaocunbencicaozuo));
			builder.setPositiveButton(
					activity.getResources().getString(R.string.setting_queding),
					new BlacklistBackConfirmListener(this))
					.setNegativeButton(
							activity.getResources().getString(R.string.setting_quxiao),
							new BlacklistBackCancelListener(this));
			builder.show();
		}
	}
}
