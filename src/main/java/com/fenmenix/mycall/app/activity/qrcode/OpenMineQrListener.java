/*
 * Opens MineZxingActivity on top of the scanner when the my-code button is tapped; the scanner
 * stays underneath, and its onPause closes the camera.
 */
package com.fenmenix.mycall.app.activity.qrcode;

import android.content.Intent;
import android.view.View;

class OpenMineQrListener implements View.OnClickListener{
	
	final CaptureActivity activity;
	
	OpenMineQrListener(CaptureActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, MineZxingActivity.class);
		activity.startActivity(intent);
	}
	
}
