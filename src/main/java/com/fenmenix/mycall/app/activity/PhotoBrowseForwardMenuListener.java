/*
 * Dispatches a five-entry menu on the browser's current image and news feed: share, download, hand
 * the browser a favorite request to forward, report, or close. Share and download act only when
 * currentPosition points at a non-null image that has image data. The favorite entry builds either
 * an image-only request or an image-plus-audio request from the current feed. Report opens the
 * report screen for the feed's message id.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.SCImageEntity;
import com.fenmenix.mycall.net.FavoriteRequest;

class PhotoBrowseForwardMenuListener implements DialogInterface.OnClickListener {
    final PhotoBrowse browser;

    PhotoBrowseForwardMenuListener(final PhotoBrowse browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0: // '\0'
                dialog.dismiss();
                // The bounds and content check guards the list lookup, so a stale position or an
                // image without data does nothing.
                if (browser.imageList != null && browser.currentPosition >= 0 && browser.currentPosition < browser.imageList.size()
                        && browser.imageList.get(browser.currentPosition) != null && ((SCImageEntity) browser.imageList.get(browser.currentPosition)).hasImage())
                {
                    browser.shareImage(9, 31);
                    // currentImage is recorded here, and the favorite entry reads it later.
                    browser.currentImage = (SCImageEntity) browser.imageList.get(browser.currentPosition);
                }
                break;

            case 1: // '\001'
                dialog.dismiss();

                if (browser.imageList != null && browser.currentPosition >= 0 && browser.currentPosition < browser.imageList.size()
                        && browser.imageList.get(browser.currentPosition) != null && ((SCImageEntity) browser.imageList.get(browser.currentPosition)).hasImage())
                {
                    browser.downloadImage((SCImageEntity) browser.imageList.get(browser.currentPosition));
                }
                break;

            case 2: // '\002'
                // A feed of message type 2 that has voice gets its audio put into the favorite;
                // any other feed gets an image-only request.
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
                // Report is keyed by the feed's message id, and the dialog is dismissed
                // afterwards.
                IUtil.openReportContent(browser, browser.currentNewsFeed.getMsgid());
                dialog.dismiss();
                break;

            case 4: // '\004'
                dialog.dismiss();
                break;

            default:
                break;
        }
    }
}
