/*
 * Cancel button of the remove-from-blacklist dialog. It only dismisses the dialog, so members,
 * blackUids and the pending addition and removal sets stay as they were.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

/**
 * “移除好友”对话框 “取消”事件
 */
class BlacklistRemoveCancelListener implements DialogInterface.OnClickListener {
	final BlacklistItemLongClickListener parent;
	
	BlacklistRemoveCancelListener(BlacklistItemLongClickListener parent){
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
