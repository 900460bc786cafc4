/*
 * Handles the same background menu with a fourth item. Index 0 picks a photo from the gallery, 1
 * takes a photo, 2 calls handleMenuAction(null, true) on the contact manager, and 3 only
 * dismisses.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

/**
 * - 动态列表右上角菜单对话框事件监听
 */
class SocialCircleMenuWithBlockDialogListener implements DialogInterface.OnClickListener {
	private final SocialCircleActivity activity;
	
	SocialCircleMenuWithBlockDialogListener(SocialCircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Each case is chosen by index alone, so the order of the menu items must match these
		// cases.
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
			activity.getContactManager().handleMenuAction(null, true);
			dialog.dismiss();
			break;

		case 3:
			dialog.dismiss();
			break;
		}
	}
}
