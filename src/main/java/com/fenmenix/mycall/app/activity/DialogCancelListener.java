/*
 * Dialog button listener for the group details screen whose click handler performs no action of
 * its own.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
	final GroupDetailsActivity activity;
	
	DialogCancelListener(GroupDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
