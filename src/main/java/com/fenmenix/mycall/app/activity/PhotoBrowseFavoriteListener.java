/*
 * Asks the contact manager to delete the browser's current favorite for the signed-in user, but
 * only when a favorite is set and it has a flag; otherwise the click is ignored.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class PhotoBrowseFavoriteListener implements DialogInterface.OnClickListener {
    final PhotoBrowse browser;

    PhotoBrowseFavoriteListener(final PhotoBrowse browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(browser.currentFavorite != null && browser.currentFavorite.hasFlag())
        {
            browser.getContactManager().deleteFavorite(browser.selfUser.getUid(),
                    browser.currentFavorite.getMsgid(),
                    browser.currentFavorite.getFavoriteFlag(), -1);
        }
    }
}
