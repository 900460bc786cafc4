/*
 * Handles the three-item background menu: index 0 opens the gallery picker, 1 opens the camera,
 * and 2 only dismisses. Each action starts before the dialog is dismissed.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

/**
 * - 动态列表右上角拍照、相册对话框事件监听
 */
class SocialCircleMenuDialogListener implements DialogInterface.OnClickListener {
	private final SocialCircleActivity activity;
	
	SocialCircleMenuDialogListener(SocialCircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			// 打开系统相册
			activity.pickBackgroundFromGallery();
			dialog.dismiss();
			break;

		case 1:
			// 打开系统相机
			activity.captureBackgroundPhoto();
			dialog.dismiss();
			break;

		case 2:
			dialog.dismiss();
			break;
		}
	}
	
}
