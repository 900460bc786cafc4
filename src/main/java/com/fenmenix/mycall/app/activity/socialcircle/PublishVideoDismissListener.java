/*
 * Dialog button listener that only closes the dialog. Its activity reference is not used.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

class PublishVideoDismissListener implements DialogInterface.OnClickListener {
    PublishVideoDismissListener(PublishVideoNewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    final PublishVideoNewsFeedActivity activity;
}
