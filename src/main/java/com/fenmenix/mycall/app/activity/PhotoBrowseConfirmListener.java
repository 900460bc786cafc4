/*
 * Handles the favorite-delete confirmation list. Choice 0 dismisses the dialog and hands off to
 * the browser's confirmFavoriteDelete, and choice 1 just dismisses.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class PhotoBrowseConfirmListener implements DialogInterface.OnClickListener {
    final PhotoBrowse browser;

    PhotoBrowseConfirmListener(final PhotoBrowse browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0: // '\0'
                dialog.dismiss();
                browser.confirmFavoriteDelete();
            case 1: // '\001'
                dialog.dismiss();
                break;
            // Any other index is ignored and leaves the dialog open.
            default:
                break;
        }
    }
}
