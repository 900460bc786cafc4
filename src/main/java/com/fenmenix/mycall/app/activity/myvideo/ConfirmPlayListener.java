/*
 * Confirm handler that allows playback off Wi-Fi: it sets hasPlayedBefore, clears the user-paused
 * flag, hides the play/pause overlay and starts the video.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.content.DialogInterface;
import android.view.View;

class ConfirmPlayListener implements DialogInterface.OnClickListener {
    final MyVideoDetailsActivity activity;

    ConfirmPlayListener(MyVideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.hasPlayedBefore = true;
        activity.pausedByUser = false;
        activity.playPauseStateView.setVisibility(View.GONE);
        activity.videoView.start();
    }
}
