/*
 * Handles a two-entry menu in which entry 0 downloads the browser's current image and entry 1 only
 * closes the dialog; both dismiss first.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

import com.fenmenix.mycall.entity.SCImageEntity;

class PhotoBrowseSaveOnlyListener implements DialogInterface.OnClickListener { final PhotoBrowse browser;

    PhotoBrowseSaveOnlyListener(PhotoBrowse browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0: // '\0'
                dialog.dismiss();
                // The download runs only when currentPosition indexes a non-null image with image
                // data; otherwise the tap just closes the menu.
                if(browser.imageList != null && browser.currentPosition >= 0 && browser.currentPosition < browser.imageList.size()
                        && browser.imageList.get(browser.currentPosition) != null && ((SCImageEntity) browser.imageList.get(browser.currentPosition)).hasImage())
                {
                    browser.downloadImage((SCImageEntity) browser.imageList.get(browser.currentPosition));
                }
                break;

            case 1: // '\001'
                dialog.dismiss();
                break;

            default:
                break;
        }
    }
}
