/*
 * Handles a three-entry menu on the browser's current image: share, download, or close, each of
 * which dismisses the dialog first. Share and download act only when currentPosition indexes a
 * non-null image that has image data.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

import com.fenmenix.mycall.entity.SCImageEntity;

class PhotoBrowseSaveMenuListener implements DialogInterface.OnClickListener { final PhotoBrowse browser;

    PhotoBrowseSaveMenuListener(PhotoBrowse browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0: // '\0'
                dialog.dismiss();
                // Guards the lookup, so a stale position or an image without data does nothing.
                if (browser.imageList != null && browser.currentPosition >= 0 && browser.currentPosition < browser.imageList.size()
                        && browser.imageList.get(browser.currentPosition) != null && ((SCImageEntity) browser.imageList.get(browser.currentPosition)).hasImage())
                {
                    browser.shareImage(12, 44);
                    // Records the shared image as currentImage.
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

            // The last entry only closes the menu.
            case 2: // '\002'
                dialog.dismiss();
                break;

            default:
                break;
        }
    }
}
