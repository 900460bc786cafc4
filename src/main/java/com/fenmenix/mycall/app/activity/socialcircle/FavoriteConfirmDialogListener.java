/*
 * Confirm button of a dialog on the favorite details screen. After dismissing the dialog, it calls
 * updateFavorite on the contact manager with the current user's uid, the entity's msgid and flag,
 * and -1.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

/**
 * 确认对话框事件监听
 */
class FavoriteConfirmDialogListener implements DialogInterface.OnClickListener {
	private final FavoriteContentDetailsActivity activity;
	
	FavoriteConfirmDialogListener(FavoriteContentDetailsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Nothing is sent when favoriteEntity is null or when hasFlag() returns false.
		if (activity.favoriteEntity != null && activity.favoriteEntity.hasFlag()) {
			activity.getContactManager().updateFavorite(activity.currentUser.getUid(), activity.favoriteEntity.getMsgid(), activity.favoriteEntity.getFavoriteFlag(),
					-1);
		}
	}
}
