/*
 * Closes the share-to-message screen when the view it is attached to is clicked.
 */
package com.fenmenix.mycall.app.activity.share;

import android.view.View;

class FinishActivityClickListener implements View.OnClickListener {

    final ShareToMessageActivity activity;

    FinishActivityClickListener(ShareToMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();

    }

}
