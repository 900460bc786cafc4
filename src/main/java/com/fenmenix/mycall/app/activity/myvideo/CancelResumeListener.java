/*
 * Dialog button handler whose only effect is setting hasPlayedBefore to false, so playback does
 * not auto-resume on scroll off Wi-Fi.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.content.DialogInterface;

class CancelResumeListener implements DialogInterface.OnClickListener {
    final MyVideoDetailsActivity activity;

    CancelResumeListener(MyVideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.hasPlayedBefore = false;
    }
}
