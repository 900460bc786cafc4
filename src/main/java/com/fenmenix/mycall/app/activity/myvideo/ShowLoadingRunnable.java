/*
 * Run on the UI thread when buffering starts; shows the progress bar and clears the download-rate
 * text until a new rate arrives.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.view.View;

class ShowLoadingRunnable implements Runnable {
    final PlayerInfoListener owner;

    ShowLoadingRunnable(PlayerInfoListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.progressBar.setVisibility(View.VISIBLE);
        owner.activity.downloadTextView.setText("");
    }
}
