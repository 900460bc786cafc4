/*
 * Puts the Mickey download row into its finished state: progress text and bar set to 100, the
 * downloading layout hidden and the downloaded marker shown.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

class ProgressDoneRunnable implements Runnable {

    final FaceMarketActivity activity;

    ProgressDoneRunnable(FaceMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mickeyProgressText.setText("100%");
        activity.mickeyProgressBar.setProgress(100);
        activity.mickeyDownloadingLayout.setVisibility(View.GONE);
        activity.mickeyDownloadedImage.setVisibility(View.VISIBLE);
    }
}
