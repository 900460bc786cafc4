/*
 * Handles a tap in the more-menu dialog: index 0 dismisses the dialog and saves the current QR
 * bitmap, index 1 only dismisses it, and other indexes do nothing.
 */
package com.fenmenix.mycall.app.activity.qrcode;

import android.content.DialogInterface;

class MoreMenuItemListener implements DialogInterface.OnClickListener {
	
	final MoreMenuClickListener parent;
	
	MoreMenuItemListener(MoreMenuClickListener parent){
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int whichButton) {
		switch (whichButton) {
		case 0:
			arg0.dismiss();
			parent.activity.saveQrCode(parent.activity.qrBitmap);
			break;
		case 1:
			arg0.dismiss();
			break;
		}
	}
	
}
