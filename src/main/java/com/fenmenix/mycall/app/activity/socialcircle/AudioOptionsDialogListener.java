/*
 * Handles the three-item options menu for a news feed's audio, with indexes matching the item
 * order in the dialog. Item 0 stores the audio as a favorite, item 1 opens the report screen for
 * the feed's message id, and item 2 dismisses the dialog.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.SCImageEntity;
import com.fenmenix.mycall.entity.FavoriteEntity;
import com.fenmenix.mycall.net.FavoriteRequest;

/** 
 *语音的选项处理类 
 */
class AudioOptionsDialogListener implements DialogInterface.OnClickListener
{

    /** 放入收藏 */
    private static final int STORE_AUDIO = 0;

    /** 举报 */
    private static final int REPORT = 1;

    /** 取消 */
    private static final int DIALOG_CANCEL = 2;

    final NewsFeedDetailsActivity activity;

    AudioOptionsDialogListener(NewsFeedDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // An index outside 0 to 2 matches no case, so the dialog stays shown.
        switch (which)
        {
        // 放入收藏
        case STORE_AUDIO:
        {
            dialog.dismiss();
            // The favorite pairs the audio with images.get(0) cast to SCImageEntity, so an audio
            // feed must carry at least one image here or the get fails.
            FavoriteEntity request =
                FavoriteRequest.createImageAudioFavorite(activity.currentUser.getUid(),
                    activity.newsFeed,
                    (SCImageEntity) activity.newsFeed.getImages().get(0),
                    activity.newsFeed.getAudio());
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
