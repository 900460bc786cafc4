/*
 * A second dialog button listener for the group details screen; its click handler is left empty.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class DialogDismissListener2 implements DialogInterface.OnClickListener {

	final GroupDetailsActivity activity;

	DialogDismissListener2(GroupDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		

	}

}
