/*
 * Sets the detail screen's progress bar and text to full, then swaps the progress layout out for
 * the download state view.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

class FaceDetailProgressDoneRunnable implements Runnable {
    final FaceDetailActivity activity;

    FaceDetailProgressDoneRunnable(FaceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressBar.setProgress(100);
        activity.progressText.setText("100%");

        activity.progressLayout.setVisibility(View.GONE);
        activity.downloadStateView.setVisibility(View.VISIBLE);
    }
}
