/*
 * Handles the user-home menu: index 0 opens the collection screen, index 1 opens the draft list,
 * and index 2 dismisses menuPopup. Only index 2 closes the popup here, and any other index does
 * nothing.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.content.Intent;

import com.fenmenix.mycall.widget.OnMenuItemSelectedListener;

class UserHomeMenuListener implements OnMenuItemSelectedListener {
	final MyVideoUserHomeActivity activity;
	UserHomeMenuListener(MyVideoUserHomeActivity parent){
		this.activity = parent;
	}
	@Override
	public void onMenuItemSelected(int index) {
		switch (index) {
		case 0:
			activity.startActivity(new Intent(activity, MyVideoCollectionActivity.class));
			break;
		case 1:
			activity.startActivity(new Intent(activity, MyVideoDraftListActivity.class));
			break;
		case 2:
			activity.menuPopup.dismiss();
			break;
		default:
			break;
		}
	}
}
