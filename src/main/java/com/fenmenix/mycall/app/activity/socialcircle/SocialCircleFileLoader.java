/*
 * Background thread that decodes the chosen background photo from tempPhotoPath, bounded by
 * MyCallConfig.maxImageWidth in both width and height. It stores the bitmap in the activity and
 * reports to uiHandler: what 51 with the path when a bitmap is present, or what 53.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.os.Message;
import android.text.TextUtils;

import com.fenmenix.mycall.app.MyCallConfig;
import com.fenmenix.mycall.common.tools.ImageCompressor;

/**
 * 从文件加载背景
 */
class SocialCircleFileLoader extends Thread {
	private final SocialCircleActivity activity;
	
	SocialCircleFileLoader(SocialCircleActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		// Decoding happens only when the path is non-empty and tempPhotoFile exists on disk.
		if (!TextUtils.isEmpty(activity.tempPhotoPath) && activity.tempPhotoFile.exists()) {
			activity.bitmap = ImageCompressor.decodeBitmap(activity.tempPhotoPath, MyCallConfig.maxImageWidth, MyCallConfig.maxImageWidth);
		}else {
			activity.uiHandler.sendEmptyMessage(53);
		}
		if (activity.bitmap != null) {
			Message msg = new Message();
			msg.what = 51;
			msg.obj = activity.tempPhotoPath;
			activity.uiHandler.sendMessage(msg);
		}else {
			activity.uiHandler.sendEmptyMessage(53);
		}
	}
}
