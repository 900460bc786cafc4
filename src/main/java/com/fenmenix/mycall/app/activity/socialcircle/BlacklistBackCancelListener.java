/*
 * Cancel button of the dialog that the blacklist back button shows when edits are pending. It only
 * dismisses the dialog, so the screen stays open with its additions and removals kept.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

/**
 * “是否保存本次操作” 对话框 ‘取消’ 事件
 */
class BlacklistBackCancelListener implements DialogInterface.OnClickListener {
	final BlacklistBackClickListener parent;
	
	BlacklistBackCancelListener(BlacklistBackClickListener parent){
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
