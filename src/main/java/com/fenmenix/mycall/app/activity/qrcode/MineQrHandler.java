/*
 * Main-thread handler for MineZxingActivity that shows the obj of message 20 as a long toast;
 * because of the string concatenation, a null obj shows as "null".
 */
package com.fenmenix.mycall.app.activity.qrcode;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class MineQrHandler extends Handler {
	
	final MineZxingActivity activity;
	
	MineQrHandler(MineZxingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
		case 20:
			Toast.makeText(activity.getApplicationContext(), msg.obj + "",
					Toast.LENGTH_LONG).show();
		break;
		}

	}
	
}
