/*
 * Closes the scanner screen when the top-bar back button is tapped, by finishing the given
 * CaptureActivity.
 */
package com.fenmenix.mycall.app.activity.qrcode;

import android.view.View;

class BackCaptureListener implements View.OnClickListener {

	final CaptureActivity activity;
	
	BackCaptureListener(CaptureActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finish();
	}
	
}
