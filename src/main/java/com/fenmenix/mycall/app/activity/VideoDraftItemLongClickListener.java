/*
 * Opens a delete menu when a draft row is long-pressed and hands the row position to
 * VideoDraftDeleteClickListener.
 */
package com.fenmenix.mycall.app.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.R;

class VideoDraftItemLongClickListener implements AdapterView.OnItemLongClickListener {

	VideoDraftItemLongClickListener(VideoDraftListActivity activity) {
		this.activity = activity;
	}

	final VideoDraftListActivity activity;

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		boolean result = false;
		// Positions at or past the list size open no menu and are not consumed.
		if (position < activity.draftList.size()) {
			String[] contentOption = activity.getResources().getStringArray(R.array.videodraft_delete_item);
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setItems(contentOption, new VideoDraftDeleteClickListener(this, position));
			builder.show();
			// Returning true marks the long press as handled, so no item click follows it.
			result = true;
		}
		return result;
	}
}
