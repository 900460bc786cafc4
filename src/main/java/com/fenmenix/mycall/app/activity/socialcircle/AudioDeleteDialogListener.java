/*
 * Handles the two-item menu shown for a news feed's audio. Item 0 builds a favorite from the
 * current user's uid, the feed, its first image and its audio, then hands it to the activity. Item
 * 1 just closes the dialog.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

import com.fenmenix.mycall.entity.SCImageEntity;
import com.fenmenix.mycall.entity.FavoriteEntity;
import com.fenmenix.mycall.net.FavoriteRequest;

class AudioDeleteDialogListener implements DialogInterface.OnClickListener
{
   
   /** 放入收藏 */
   private static final int EXTRACT_AUDIO = 0;
   
   /** 取消 */
   private static final int DIALOG_CANCEL = 1;
   
   final NewsFeedDetailsActivity activity;
   
   AudioDeleteDialogListener(NewsFeedDetailsActivity activity)
   {
      this.activity = activity;
   }
   
   @Override
   public void onClick(DialogInterface dialog, int which)
   {
      // Any index other than 0 or 1 matches no case and leaves the dialog open.
      switch (which)
      {
         // 放入收藏
         case EXTRACT_AUDIO :
         {
            dialog.dismiss();
            // The first image is cast to SCImageEntity, so the feed must hold at least one image
            // of that type for this path.
            FavoriteEntity request =
               FavoriteRequest.createImageAudioFavorite(activity.currentUser.getUid(),
                  activity.newsFeed, (SCImageEntity) activity.newsFeed.getImages().get(0),
                  activity.newsFeed.getAudio());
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
