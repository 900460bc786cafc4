/*
 * When run, hides the blacklist screen's letter overlay text with GONE, which also takes it out of
 * the layout.
 */
package com.fenmenix.mycall.app.activity.settings;

import android.view.View;

class HideHintRunnable implements Runnable {
    final MessageBlacklistActivity activity;

    HideHintRunnable(MessageBlacklistActivity messageblacklistactivity) {
        super();
        activity = messageblacklistactivity;
    }

    public void run() {
        activity.overlayText.setVisibility(View.GONE);
    }

}
