/*
 * Dialog button handler that dismisses the dialog and changes nothing in the photo browser.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class PhotoBrowseCloseListener implements DialogInterface.OnClickListener {
    final PhotoBrowse browser;

    PhotoBrowseCloseListener(final PhotoBrowse browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
