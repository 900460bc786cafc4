/*
 * Negative button of a dialog on the favorite details screen. It only dismisses the dialog and
 * changes nothing on the activity.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

/**
 * 取消事件监听器
 */
class FavoriteDismissListener implements DialogInterface.OnClickListener {
	private final FavoriteContentDetailsActivity activity;
	
	FavoriteDismissListener(FavoriteContentDetailsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
