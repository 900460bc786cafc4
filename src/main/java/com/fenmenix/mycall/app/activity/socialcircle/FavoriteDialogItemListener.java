/*
 * Handles the favorites menu built by ShowFavoriteDialogListener and reaches the activity through
 * that parent listener. Item 0 opens the favorite list, item 1 opens
 * SocialCircleMessageListActivity, and item 2 only dismisses.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;
import android.content.Intent;

class FavoriteDialogItemListener implements DialogInterface.OnClickListener {
    final ShowFavoriteDialogListener parent;
    FavoriteDialogItemListener(ShowFavoriteDialogListener parent){
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                parent.activity.openFavoriteList();
                dialog.dismiss();
                break;
            case 1:
                // This item dismisses before starting the new activity, while item 0 dismisses
                // after its call; unknown positions leave the dialog open.
                dialog.dismiss();
                Intent intent = new Intent(parent.activity, SocialCircleMessageListActivity.class);
                parent.activity.startActivity(intent);
                break;
            case 2:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
