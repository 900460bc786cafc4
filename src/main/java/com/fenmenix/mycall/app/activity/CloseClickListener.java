/*
 * Closes the group details screen on any click of the view it is attached to.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	
	final GroupDetailsActivity activity;

	CloseClickListener(GroupDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
