/*
 * Hides ContactActivity's letter overlay by setting it GONE, which also removes it from layout
 * rather than only making it invisible.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

class HideContactLetterHintRunnable implements Runnable {

    final ContactActivity activity;

    HideContactLetterHintRunnable(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.overlayText.setVisibility(View.GONE);
    }

}
