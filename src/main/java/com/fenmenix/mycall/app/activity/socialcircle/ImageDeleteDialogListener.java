/*
 * Handles the two-item menu for one image of a news feed, chosen by the index given at
 * construction. Item 0 builds an image favorite for the current user and passes it to
 * requestFavoriteNewsFeed2, and item 1 dismisses the dialog.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

import com.fenmenix.mycall.entity.SCImageEntity;
import com.fenmenix.mycall.entity.FavoriteEntity;
import com.fenmenix.mycall.net.FavoriteRequest;

class ImageDeleteDialogListener implements DialogInterface.OnClickListener
{
   
   /** 放入收藏 */
   private static final int RECOVER_IMAGE = 0;
   
   /** 取消 */
   private static final int DIALOG_CANCEL = 1;
   
   final NewsFeedDetailsActivity activity;
   
   /**
    * Position in newsFeed.getImages(); it must be inside that list when item 0 is chosen.
    */
   final int imageIndex;
   
   ImageDeleteDialogListener(NewsFeedDetailsActivity activity, int index)
   {
      this.activity = activity;
      this.imageIndex = index;
   }
   
   @Override
   public void onClick(DialogInterface dialog, int which)
   {
      switch (which)
      {
         // 放入收藏
         case RECOVER_IMAGE :
         {
            FavoriteEntity request =
               FavoriteRequest.createImageFavorite(activity.currentUser.getUid(),
                  activity.newsFeed, (SCImageEntity) activity.newsFeed.getImages().get(imageIndex));
            // In this menu the request is sent before the dialog is dismissed.
            activity.requestFavoriteNewsFeed2(request, activity.newsFeed);
            dialog.dismiss();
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
