/*
 * Acts on the item chosen in the face detail menu. Item 0 shares through ShareToMessageActivity,
 * started for a result with a pagetag and request code that depend on whether the chat is
 * one-to-one, unless isSaved is set, in which case it adds to favorites. Item 1 always adds to
 * favorites.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.fenmenix.mycall.app.activity.share.ShareToMessageActivity;

class FaceDetailMenuItemListener implements DialogInterface.OnClickListener {
    final FaceDetailMenuClickListener outer;

    FaceDetailMenuItemListener(FaceDetailMenuClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // isSaved is set by FaceDetailMenuClickListener when the menu held only the add
                // option, so index 0 then stands for adding.
                if (!outer.activity.isSaved) {
                    if (outer.activity.isSingle) {
                        Intent intent = new Intent(outer.activity, ShareToMessageActivity.class);
                        intent.putExtra("pagetag", 11);
                        outer.activity.startActivityForResult(intent, 6);
                    }
                    else {
                        Intent intent = new Intent(outer.activity, ShareToMessageActivity.class);
                        intent.putExtra("pagetag", 10);
                        outer.activity.startActivityForResult(intent, 41);
                    }
                }
                else {
                    outer.activity.addToFavorite();
                }
                dialog.dismiss();
                break;
            case 1:
                outer.activity.addToFavorite();
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
