/*
 * Dialog button listener that, when pressed, asks the group details activity to clear its messages
 * through clearMessages.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {
	
	final GroupDetailsActivity activity;
	
	DialogConfirmListener(GroupDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.clearMessages();
	}
}
