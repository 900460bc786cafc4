/*
 * Worker that decodes each picked image path in turn with CaptureActivity.decodeQrFromFile.
 * Decoded text goes to handleScanContent, and an image without a code posts error 303. A path that
 * is not an existing regular file posts 303 and ends the loop, so later paths are skipped.
 */
package com.fenmenix.mycall.app.activity.qrcode;

import android.os.Message;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.google.zxing.Result;

import java.io.File;
import java.util.ArrayList;

/**
 * 
 * 类名称: DecodeImagesRunnable
 * 类描述. 解析图片中二维码的线程
 *
 */
class DecodeImagesRunnable implements Runnable {

	final CaptureActivity activity;
	/**
	 * Raw list holding String file paths; it is cast back to ArrayList<String> in run.
	 */
	final ArrayList pictures;
	
	DecodeImagesRunnable(CaptureActivity activity, ArrayList pictures){
		this.activity = activity;
		this.pictures = pictures;
	}
	
	@Override
	public void run() {
		for (String picture : (ArrayList<String>)pictures) {
			File file = new File(picture);
			if (file.exists() && file.isFile()) {
				Result scanResult = activity.decodeQrFromFile(picture);
				
				if (scanResult != null) {
					// Each decoded picture starts its own lookup, so several picked pictures can
					// each post a result message.
					activity.handleScanContent(scanResult.getText());
				} else {
					Message message = activity.handler.obtainMessage();
					message.what = 303;
					message.obj = activity.getResources().getString(R.string.contact_qr_error);
					activity.handler.sendMessage(message);
				}
			} else {
				DebugLog.logError((Object) CaptureActivity.TAG,
						">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>File NotFound!");
				Message message = activity.handler.obtainMessage();
				message.what = 303;
				message.obj = activity.getResources().getString(
						R.string.contact_qr_error);
				activity.handler.sendMessage(message);
				break;
			}
		}
	}

}
