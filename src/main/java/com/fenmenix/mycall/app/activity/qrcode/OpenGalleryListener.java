/*
 * Opens the photo picker from the scanner screen with request code 47821, which
 * CaptureActivity.onActivityResult matches as REQUEST_PIC before decoding the chosen pictures.
 */
package com.fenmenix.mycall.app.activity.qrcode;

import android.view.View;

import com.fenmenix.mycall.common.tools.ImageCompressor;

class OpenGalleryListener implements View.OnClickListener {

	final CaptureActivity activity;
	
	OpenGalleryListener(CaptureActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		ImageCompressor.openPhotoSelect(activity, 47821, 1);
	}
	
}
