/*
 * Back button handler for the custom face detail screen. Every click simply finishes the activity.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

class CustomFaceDetailBackListener implements View.OnClickListener {
    final CustomFaceDetailActivity activity;

    CustomFaceDetailBackListener(CustomFaceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
