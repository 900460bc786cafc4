/*
 * Handles the choice in the draft long-press menu. Item 0 deletes the draft at the stored position
 * through the activity, and item 1 just closes the menu.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class VideoDraftDeleteClickListener implements DialogInterface.OnClickListener {

	VideoDraftDeleteClickListener(VideoDraftItemLongClickListener holder, int position) {
		this.holder = holder;
		this.position = position;
	}

	private final VideoDraftItemLongClickListener holder;
	private final int position;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			holder.activity.deleteDraft(position);
			dialog.dismiss();
			break;
		case 1:
			dialog.dismiss();
			break;
		}

	}
}
