/*
 * Handles the three-item options menu for a news feed's video. Item 0 stores the video as a
 * favorite for the current user, item 1 opens the report screen for the feed's message id, and
 * item 2 dismisses the dialog.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.FavoriteEntity;
import com.fenmenix.mycall.net.FavoriteRequest;

/** 
 *视频的选项处理类 
 */
class VideoOptionsDialogListener implements DialogInterface.OnClickListener
{

    /** 放入收藏 */
    private static final int STORE_VIDEO = 0;

    /** 举报 */
    private static final int REPORT = 1;

    /** 取消 */
    private static final int DIALOG_CANCEL = 2;

    final NewsFeedDetailsActivity activity;

    VideoOptionsDialogListener(NewsFeedDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Indexes must follow the item order of the dialog using this listener; any other value
        // leaves it open.
        switch (which)
        {
        // 放入收藏
        case STORE_VIDEO:
        {
            dialog.dismiss();
            // Unlike the image and audio menus, no image is needed; the favorite is built from
            // newsFeed.getVideo() alone.
            FavoriteEntity request =
                FavoriteRequest.createVideoFavorite(activity.currentUser.getUid(),
                    activity.newsFeed,
                    activity.newsFeed.getVideo());
            activity.requestFavoriteNewsFeed2(request, activity.newsFeed);
            break;
        }
        // 举报
        case REPORT:
        {
            dialog.dismiss();
            IUtil.openReportContent(activity, activity.newsFeed.getMsgid());
            break;
        }
        case DIALOG_CANCEL:
        {
            dialog.dismiss();
            break;
        }
        }
    }
}
