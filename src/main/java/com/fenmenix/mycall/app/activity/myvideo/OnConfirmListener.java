/*
 * Called by ConfirmClickListener once the confirmation dialog's positive button has dismissed it.
 */
package com.fenmenix.mycall.app.activity.myvideo;

interface OnConfirmListener {
	void onConfirm();
}
