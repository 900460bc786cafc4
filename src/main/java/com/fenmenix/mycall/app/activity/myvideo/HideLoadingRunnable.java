/*
 * Run on the UI thread when buffering ends; hides the progress bar, the download-rate label and
 * the play/pause overlay.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.view.View;

class HideLoadingRunnable implements Runnable {
    final PlayerInfoListener owner;

    HideLoadingRunnable(PlayerInfoListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.progressBar.setVisibility(View.GONE);
        owner.activity.downloadTextView.setVisibility(View.GONE);
        owner.activity.playPauseStateView.setVisibility(View.GONE);
    }
}
