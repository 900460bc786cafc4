/*
 * Closes the dialog on any click, whatever item or button index which holds.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

/**
 *	Description:	新鲜事公用取消对话框
 */
class CancelDialogListener implements DialogInterface.OnClickListener{
	final SocialCircleActivity activity;
	
	CancelDialogListener(SocialCircleActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
