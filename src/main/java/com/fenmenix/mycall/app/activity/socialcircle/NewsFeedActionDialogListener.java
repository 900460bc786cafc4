/*
 * Handles the action menu on a news feed's text. Item 0 copies the feed content to the activity's
 * clipboard and shows a success toast. Item 1 builds a text favorite from that content and passes
 * it to the contact manager. Item 2 only closes the menu. Each handled item dismisses the dialog
 * before doing its work.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;
import android.widget.Toast;

import com.fenmenix.mycall.entity.FavoriteEntity;
import com.fenmenix.mycall.net.FavoriteRequest;
import com.fenmenix.mycall.widget.ToastUtil;

class NewsFeedActionDialogListener implements DialogInterface.OnClickListener
{
    final NewsFeedDetailsActivity activity;

    NewsFeedActionDialogListener(final NewsFeedDetailsActivity newsfeeddetailsactivity)
    {
        activity = newsfeeddetailsactivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        switch (which)
        {
        // 复制文字
        case 0:
            dialog.dismiss();
            this.activity.clipboard.setText(this.activity.newsFeed.getContent());
            ToastUtil.showSuccessToast(this.activity, "复制成功", Toast.LENGTH_SHORT);
            break;
        // 移动到收藏
        case 1:
            dialog.dismiss();

            // The favorite is built from the current user's uid, the feed and its content; its
            // fields are then handed one by one to addFavorite, together with the feed itself.
            final FavoriteEntity favorite = FavoriteRequest.createWordFavorite(
                    this.activity.currentUser.getUid(), this.activity.newsFeed,
                    this.activity.newsFeed.getContent());

            this.activity.getContactManager().addFavorite(favorite.getFavoriteTag(),
                    favorite.getSrcType(), favorite.getRuid(),
                    favorite.getMsgid(), favorite.getCreateTime(),
                    favorite.getFavoriteFlag(), favorite.getContent(),
                    this.activity.newsFeed);
            break;
        case 2:
            dialog.dismiss();
            break;
        default:
            break;
        }
    }
}
