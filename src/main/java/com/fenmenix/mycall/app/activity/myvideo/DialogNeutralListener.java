/*
 * Dialog button handler whose onClick does nothing, so pressing the button has no effect beyond
 * the dialog's own dismissal.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.content.DialogInterface;

class DialogNeutralListener implements android.content.DialogInterface.OnClickListener {
    final MyVideoDetailsActivity activity;

    DialogNeutralListener(MyVideoDetailsActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
