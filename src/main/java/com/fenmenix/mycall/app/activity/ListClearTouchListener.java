/*
 * On a finger lift over the member grid, leaves the mode entered by message 106 (pendingRefresh
 * true). It redraws the members with the false flag and clears the grid's focus and choices.
 */
package com.fenmenix.mycall.app.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class ListClearTouchListener implements View.OnTouchListener {

	final GroupDetailsActivity activity;

	ListClearTouchListener(GroupDetailsActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:

			if (activity.pendingRefresh) {
				activity.memberAdapter.setMembers(activity.members, false);
				activity.pendingRefresh = false;
				activity.gridView.clearFocus();
				activity.gridView.clearChoices();
				// Returns true only when it reset the mode, consuming that touch; otherwise the
				// grid handles it normally.
				return true;
			}

			break;
		}
		return false;
	}

}
