/*
 * Dialog button handler that only clears the activity's hasPlayedBefore flag, so scrolling back to
 * the video resumes it only on Wi-Fi.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.content.DialogInterface;

class CancelPlayListener implements DialogInterface.OnClickListener {
    final MyVideoDetailsActivity activity;

    CancelPlayListener(MyVideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.hasPlayedBefore = false;
    }
}
