/*
 * Deletes the browser's current news feed through the contact manager, only when the feed has a
 * message id and belongs to the signed-in user.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class PhotoBrowseDeleteMsgListener implements DialogInterface.OnClickListener {
    final PhotoBrowse browser;

    PhotoBrowseDeleteMsgListener(final PhotoBrowse browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // UIDs are compared ignoring case.
        if (browser.currentNewsFeed != null && browser.currentNewsFeed.hasMsgId() &&
                browser.currentNewsFeed.getUid().equalsIgnoreCase(browser.selfUser.getUid()))
        {
            browser.getContactManager().deleteNewsFeed(browser.currentNewsFeed.getMsgid(), -1, browser.currentNewsFeed);
        }
    }
}
