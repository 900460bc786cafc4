/*
 * Closes the scanner screen when the top-bar right text button is tapped, by finishing the
 * activity.
 */
package com.fenmenix.mycall.app.activity.qrcode;

import android.view.View;

class CloseCaptureListener implements View.OnClickListener {

	final CaptureActivity activity;
	
	CloseCaptureListener(CaptureActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finish();
	}
	
}
