/*
 * Starts a new CaptureActivity from the my-code screen when the scan button is tapped, without
 * finishing MineZxingActivity.
 */
package com.fenmenix.mycall.app.activity.qrcode;

import android.content.Intent;
import android.view.View;

class OpenScannerListener implements View.OnClickListener {
	
	final MineZxingActivity activity;
	
	OpenScannerListener(MineZxingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, CaptureActivity.class);
		activity.startActivity(intent);
	}
}
