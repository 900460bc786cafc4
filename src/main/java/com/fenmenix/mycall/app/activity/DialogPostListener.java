/*
 * On a dialog button press, posts a DialogPostRunnable to the activity's workHandler, so exitGroup
 * runs on whatever looper that handler is bound to, not inside the click callback.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class DialogPostListener implements DialogInterface.OnClickListener {

	final GroupDetailsActivity activity;

	DialogPostListener(GroupDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		activity.workHandler.post(new DialogPostRunnable(this));
	}

}
