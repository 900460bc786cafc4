/*
 * Confirm button of the back-button dialog. It only finishes the blacklist activity, which it
 * reaches through the parent listener's activity field, and it writes nothing itself.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

/**
 * “是否保存本次操作” 对话框 ‘确定’ 事件
 */
class BlacklistBackConfirmListener implements DialogInterface.OnClickListener {
	final BlacklistBackClickListener parent;
	
	BlacklistBackConfirmListener(BlacklistBackClickListener parent){
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.finish();
	}
}
