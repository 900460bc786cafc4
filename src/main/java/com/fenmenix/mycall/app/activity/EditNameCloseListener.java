/*
 * Closes the group name editing screen when the view it is attached to is clicked.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

class EditNameCloseListener implements View.OnClickListener {

	final GroupEditNameActivity activity;

	EditNameCloseListener(GroupEditNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.finish();

	}

}
