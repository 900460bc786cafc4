/*
 * View click listener that forwards every click to the activity's cancel method, whichever view
 * was clicked.
 */
package com.fenmenix.mycall.app.activity.share;

import android.view.View;

class ShareSocialClickListener implements View.OnClickListener {

    final ShareToSocialActivity activity;

    ShareSocialClickListener(final ShareToSocialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.cancel();
    }
}
