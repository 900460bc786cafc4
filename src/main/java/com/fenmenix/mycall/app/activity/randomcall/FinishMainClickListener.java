/*
 * Holds the RandomCallMainActivity it was built with and calls finish on it from the click, which
 * arrives on the UI thread.
 */
package com.fenmenix.mycall.app.activity.randomcall;

import android.view.View;

/**
 * Finishes the activity on click
 */
class FinishMainClickListener implements View.OnClickListener {
    final RandomCallMainActivity activity;

    FinishMainClickListener(RandomCallMainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
