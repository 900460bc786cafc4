/*
 * On confirmation, removes the image at a fixed position from the browser's list and keeps the
 * current position inside the shorter list. It then stores the list and position in the browser
 * entity and signals the browser's handler.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class PhotoBrowseDeleteConfirmListener implements DialogInterface.OnClickListener {

    final PhotoBrowse browser;

    /**
     * Index into browser.imageList chosen when the dialog was built; a value out of range skips
     * the removal.
     */
    final int position;

    PhotoBrowseDeleteConfirmListener(final PhotoBrowse browser, int position) {
        this.browser = browser;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if(browser.imageList != null && browser.imageList.size() >= 0 && position < browser.imageList.size() && position>=0){
            browser.imageList.remove(position);
        }

        if(browser.imageList.size() > 0) {
            // Clamps to the new last index. With 3 images, viewing index 2 and deleting it leaves
            // 2 images, so currentPosition becomes 1.
            if(browser.currentPosition >= browser.imageList.size()) {
                browser.currentPosition = browser.imageList.size()-1;
            }
            browser.browserEntity.setImages(browser.imageList);
            browser.browserEntity.setCurrentPosition(browser.currentPosition);
        }
        browser.handler.sendEmptyMessage(8);
    }

}
