/*
 * Dialog button listener that dismisses the clicked dialog, whichever button was pressed.
 */
package com.fenmenix.mycall.app.activity.share;

import android.content.DialogInterface;

class ShareDialogDismissListener implements DialogInterface.OnClickListener {

    final ShareToMessageActivity activity;

    ShareDialogDismissListener(final ShareToMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
