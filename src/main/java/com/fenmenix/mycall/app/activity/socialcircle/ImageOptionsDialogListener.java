/*
 * Handles the three-item options menu for one image of a news feed. Item 0 stores that image as a
 * favorite, item 1 opens the report screen for the feed's message id, and item 2 dismisses the
 * dialog.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.SCImageEntity;
import com.fenmenix.mycall.entity.FavoriteEntity;
import com.fenmenix.mycall.net.FavoriteRequest;

/** 
 *图片的选项处理类 
 */
class ImageOptionsDialogListener implements DialogInterface.OnClickListener
{

    /** 放入收藏 */
    private static final int STORE_IMAGE = 0;

    /** 举报 */
    private static final int REPORT = 1;

    /** 取消 */
    private static final int DIALOG_CANCEL = 2;

    final NewsFeedDetailsActivity activity;

    /**
     * Index into newsFeed.getImages() of the image the menu was opened for; it is fixed per
     * listener, so each image needs its own instance.
     */
    final int imageIndex;

    ImageOptionsDialogListener(NewsFeedDetailsActivity activity, int index)
    {
        this.activity = activity;
        this.imageIndex = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Other indexes match no case and leave the dialog open.
        switch (which)
        {
        // 放入收藏
        case STORE_IMAGE:
        {
            // The element at imageIndex is cast to SCImageEntity, so the image list must hold that
            // type at that index.
            FavoriteEntity request =
                FavoriteRequest.createImageFavorite(activity.currentUser.getUid(),
                    activity.newsFeed,
                    (SCImageEntity) activity.newsFeed.getImages().get(imageIndex));
            activity.requestFavoriteNewsFeed2(request, activity.newsFeed);
            dialog.dismiss();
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
