/*
 * Handles the item chosen in a news-feed menu dialog, acting on the activity's current newsFeed:
 * copy its text, favorite it, report it, or just close.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.FavoriteEntity;
import com.fenmenix.mycall.net.FavoriteRequest;
import com.fenmenix.mycall.widget.ToastUtil;

class NewsFeedMenuListener implements DialogInterface.OnClickListener {

    /** Activity */
    final NewsFeedDetailsActivity activity;

    /**
     * 构造函数
     * @param activity
     */
    NewsFeedMenuListener(NewsFeedDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        // item is the position in the dialog's list, so the order 0 copy, 1 favorite, 2 report, 3
        // close must match the menu entries; any other value does nothing and leaves the dialog
        // open.
        switch (item) {
            case 0:
                dialog.dismiss();
                // 设置剪贴板
                activity.clipboard.setText(activity.newsFeed.getContent());
                // 提示
                ToastUtil.showSuccessToast(activity, R.string.copy_success, 0);
                break;
            case 1:
                dialog.dismiss();
                // Builds a text favorite from the current user's uid and the feed's content, then
                // passes its fields one by one, together with the feed itself, to the contact
                // manager.
                FavoriteEntity favoriteEntity = FavoriteRequest.createWordFavorite(activity.currentUser.getUid(), activity.newsFeed, activity.newsFeed.getContent());
                activity.getContactManager().favoriteNewsFeed(favoriteEntity.getFavoriteTag(), favoriteEntity.getSrcType(), favoriteEntity.getRuid(), favoriteEntity.getMsgid(), favoriteEntity.getCreateTime(), favoriteEntity.getFavoriteFlag(), favoriteEntity.getContent(), activity.newsFeed);
                break;
            case 2:
                dialog.dismiss();
                // The report is keyed by the feed's message id.
                IUtil.openReportContent(activity, activity.newsFeed.getMsgid());
                break;
            case 3:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

}
