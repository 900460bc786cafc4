/*
 * Item handler for the favorite delete dialog: choice 0 asks the favorites activity to delete the
 * stored entity at its list position and then closes the dialog, while choice 1 only closes it.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

import com.fenmenix.mycall.entity.FavoriteEntity;

class FavoriteDeleteDialogListener implements DialogInterface.OnClickListener
{
    final FavoriteListActivity activity;

    final FavoriteEntity entity;

    final int position;

    FavoriteDeleteDialogListener(final FavoriteListActivity favoritelistactivity, final FavoriteEntity entity,
            final int position)
    {
        this.entity = entity;
        this.position = position;
        activity = favoritelistactivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Any other index, such as a button's negative id, falls to default and leaves the dialog
        // open.
        switch (which)
        {
        // 删除
        case 0:
            this.activity.requestDeleteFavorite(this.entity, this.position);
            dialog.dismiss();
            break;
        // 取消
        case 1:
            dialog.dismiss();
            break;
        default:
            break;
        }
    }
}
