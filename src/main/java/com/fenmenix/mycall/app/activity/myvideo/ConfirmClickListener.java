/*
 * Positive-button handler for MyVideoHelper.showConfirmDialog; it dismisses the dialog first and
 * only then calls the wrapped OnConfirmListener.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.content.DialogInterface;

final class ConfirmClickListener implements android.content.DialogInterface.OnClickListener {
	
	final OnConfirmListener listener;
	
	ConfirmClickListener(OnConfirmListener listener){
		this.listener = listener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		listener.onConfirm();
	}
	
}
