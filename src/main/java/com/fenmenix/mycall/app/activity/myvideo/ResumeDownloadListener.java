/*
 * Confirm handler that restarts playback: it sets hasPlayedBefore, gives the video view a buffer
 * size of 100, reloads the activity's videoPath and starts the video with the overlay hidden.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.content.DialogInterface;
import android.view.View;

class ResumeDownloadListener implements DialogInterface.OnClickListener {
    final MyVideoDetailsActivity activity;

    ResumeDownloadListener(MyVideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.hasPlayedBefore = true;
        activity.videoView.setBufferSize(100);
        activity.videoView.setVideoPath(activity.videoPath);
        activity.playPauseStateView.setVisibility(View.GONE);
        activity.videoView.start();
    }
}
