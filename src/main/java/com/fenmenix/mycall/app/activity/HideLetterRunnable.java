/*
 * Hides the letter overlay of CallMoreSelectorActivity when run, by setting the overlay's
 * visibility to GONE.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

class HideLetterRunnable implements Runnable {
    final CallMoreSelectorActivity activity;

    HideLetterRunnable(CallMoreSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.overlayText.setVisibility(View.GONE);
    }
}
