/*
 * Dispatches a five-entry menu for the browser's current image: share, download, forward a
 * favorite request, delete the news feed, or close. Each of the five entries dismisses the dialog.
 * Share and download run only when currentPosition indexes a non-null image that has image data.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

import com.fenmenix.mycall.entity.SCImageEntity;
import com.fenmenix.mycall.net.FavoriteRequest;

class PhotoBrowseMenuClickListener implements DialogInterface.OnClickListener {
    final PhotoBrowse browser;

    PhotoBrowseMenuClickListener(final PhotoBrowse browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0: // '\0'
                dialog.dismiss();
                // This bounds and content check guards the lookup, so an out-of-range position or
                // an image without data does nothing.
                if(browser.imageList != null && browser.currentPosition >= 0 && browser.currentPosition < browser.imageList.size()
                        && browser.imageList.get(browser.currentPosition) != null && ((SCImageEntity) browser.imageList.get(browser.currentPosition)).hasImage())
                {
                    browser.shareImage(8, 30);
                    // Stores the shared image as currentImage, which the favorite entry reads.
                    browser.currentImage = (SCImageEntity) browser.imageList.get(browser.currentPosition);
                }
                break;

            case 1: // '\001'
                dialog.dismiss();
                if(browser.imageList != null && browser.currentPosition >= 0 && browser.currentPosition < browser.imageList.size()
                        && browser.imageList.get(browser.currentPosition) != null && ((SCImageEntity) browser.imageList.get(browser.currentPosition)).hasImage())
                {
                    browser.downloadImage((SCImageEntity) browser.imageList.get(browser.currentPosition));
                }
                break;

            case 2: // '\002'
                dialog.dismiss();

                // Type 2 feeds that have voice get an image-plus-audio favorite; every other feed
                // gets an image-only one.
                if(browser.currentNewsFeed.getMsgType() == 2 && browser.currentNewsFeed.hasVoice())
                {
                    browser.forwardFavorite(FavoriteRequest.createImageAudioFavorite(browser.selfUser.getUid(), browser.currentNewsFeed,
                            browser.currentImage,
                            browser.currentNewsFeed.getAudio()), browser.currentNewsFeed);
                }
                else {
                    browser.forwardFavorite(FavoriteRequest.createImageFavorite(browser.selfUser.getUid(), browser.currentNewsFeed, browser.currentImage), browser.currentNewsFeed);
                }

                break;

            case 3: // '\003'
                dialog.dismiss();
                // Deletion is handed to the browser's confirmNewsFeedDelete rather than done here.
                browser.confirmNewsFeedDelete();
                break;

            case 4: // '\004'
                dialog.dismiss();
                break;

            default:
                break;
        }

    }
}
