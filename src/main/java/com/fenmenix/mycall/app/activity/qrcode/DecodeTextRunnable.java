/*
 * Worker started by CaptureActivity.handleScanText. Empty or null text posts error 303 to the
 * activity's handler; any other text is passed to handleScanContent off the main thread.
 */
package com.fenmenix.mycall.app.activity.qrcode;

import android.os.Message;
import android.text.TextUtils;

import com.fenmenix.mycall.R;

/**
 * 
 * 类名称: DecodeTextRunnable
 * 类描述. 处理字符串内容的线程
 *
 */
class DecodeTextRunnable implements Runnable {

	final CaptureActivity activity;
	final String text;
	
	DecodeTextRunnable(CaptureActivity activity, String text){
		this.activity = activity;
		this.text = text;
	}
	
	@Override
	public void run() {
		if ( TextUtils.isEmpty(text) ){
			Message message = activity.handler.obtainMessage();
			message.what = 303;
			message.obj = activity.getResources().getString(R.string.contact_qr_error);
			activity.handler.sendMessage(message);
		} else {
			activity.handleScanContent(text);
		}
	}

}
