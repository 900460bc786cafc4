/*
 * Closes the my-code screen when its top-bar back button is tapped, by finishing the activity.
 */
package com.fenmenix.mycall.app.activity.qrcode;

import android.view.View;

class CloseMineListener implements View.OnClickListener {
	final MineZxingActivity activity;
	
	CloseMineListener(MineZxingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
	
}
