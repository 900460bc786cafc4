/*
 * Handles the choice made in the delete menu that a long press opens. Item 0 asks the activity to
 * delete the message at the saved position and then dismisses; item 1 only dismisses.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

/**
 * 删除信息对话框事件监听
 */
class MessageDeleteDialogListener implements DialogInterface.OnClickListener {
	final MessageListItemLongClickListener parent;
	final int position;
	
	MessageDeleteDialogListener(MessageListItemLongClickListener parent, int position){
		this.parent = parent;
		this.position = position;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			parent.activity.deleteMessage(position);
			dialog.dismiss();
			break;

		case 1:
			dialog.dismiss();
			break;
		}
		
	}
}
