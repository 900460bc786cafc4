/*
 * Receives the loaded head picture for MineZxingActivity. On success, it gives the picture to the
 * encoder and calls createQRCodeBitmapWithPortrait with the displayed QR bitmap. Start and
 * progress events are ignored, and a failed load leaves the default logo in place.
 */
package com.fenmenix.mycall.app.activity.qrcode;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fenmenix.mycall.app.module.cache.ImageLoadListener;
import com.google.zxing.client.android.encode.QRCodeEncoder;

class QrHeadpicCallback implements ImageLoadListener {
	
	final MineZxingActivity activity;
	
	QrHeadpicCallback(MineZxingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onStart(ImageView imageView, String url) {
		
	}

	@Override
	public void onProgress(ImageView imageView, String id, long bytesloaded,
			long totalbytes) {
		
	}

	@Override
	public void onComplete(ImageView imageView, String id, boolean bSuccessed,
			Bitmap bitmap) {

		if (bSuccessed && bitmap != null) {

			activity.qrEncoder.setHeadpic(bitmap);

			QRCodeEncoder.createQRCodeBitmapWithPortrait(activity,
					activity.qrBitmap, bitmap);
		}
	}
	
}
