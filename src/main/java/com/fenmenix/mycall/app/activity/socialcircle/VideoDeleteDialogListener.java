/*
 * Handles the two-item menu for a news feed's video. Item 0 builds a video favorite from the
 * current user's uid, the feed and its video, then passes it to requestFavoriteNewsFeed2. Item 1
 * dismisses the dialog.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

import com.fenmenix.mycall.entity.FavoriteEntity;
import com.fenmenix.mycall.net.FavoriteRequest;

class VideoDeleteDialogListener implements DialogInterface.OnClickListener
{
   
   /** 放入收藏 */
   private static final int EXTRACT_VIDEO = 0;
   
   /** 取消 */
   private static final int DIALOG_CANCEL = 1;
   
   final NewsFeedDetailsActivity activity;
   
   VideoDeleteDialogListener(NewsFeedDetailsActivity activity)
   {
      this.activity = activity;
   }
   
   @Override
   public void onClick(DialogInterface dialog, int which)
   {
      // Other indexes leave the dialog open.
      switch (which)
      {
         // 放入收藏
         case EXTRACT_VIDEO :
         {
            // Here the dialog closes before the request is built, unlike in the image menus.
            dialog.dismiss();
            FavoriteEntity request =
               FavoriteRequest.createVideoFavorite(activity.currentUser.getUid(),
                  activity.newsFeed, activity.newsFeed.getVideo());
            activity.requestFavoriteNewsFeed2(request, activity.newsFeed);
            break;
         }
         case DIALOG_CANCEL :
         {
            dialog.dismiss();
            break;
         }
      }
   }
}
