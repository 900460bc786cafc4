/*
 * Hides the card picker's overlay text, the view that shows the picked letter; View.GONE also
 * drops it from layout.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

class SelectCardHideHintRunnable implements Runnable {
    final SelectContactCardActivity activity;

    SelectCardHideHintRunnable(SelectContactCardActivity activity2) {
        this.activity = activity2;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.overlayText.setVisibility(View.GONE);
    }
}
