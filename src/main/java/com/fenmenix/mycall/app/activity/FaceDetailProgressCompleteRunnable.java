/*
 * Runs on the UI thread to fill the download progress bar and label to 100%, then hides the
 * progress layout and shows the download state view.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

class FaceDetailProgressCompleteRunnable implements Runnable {
    final FaceDetailActivity activity;

    FaceDetailProgressCompleteRunnable(FaceDetailActivity activity) {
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
