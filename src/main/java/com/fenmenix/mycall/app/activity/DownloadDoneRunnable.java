/*
 * Puts the Verney download row into its finished state: progress text and bar set to 100, the
 * downloading layout hidden and the downloaded marker shown.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

class DownloadDoneRunnable implements Runnable {

    final FaceMarketActivity activity;

    DownloadDoneRunnable(FaceMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.verneyProgressText.setText("100%");
        activity.verneyProgressBar.setProgress(100);
        activity.verneyDownloadingLayout.setVisibility(View.GONE);
        activity.verneyDownloadedImage.setVisibility(View.VISIBLE);
    }
}
