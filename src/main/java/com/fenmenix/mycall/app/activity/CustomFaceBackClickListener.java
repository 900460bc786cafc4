/*
 * Back button for the custom face screen. It closes the activity only while isMaking is false, so
 * a press during making is ignored.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

class CustomFaceBackClickListener implements View.OnClickListener {
    final CustomFaceActivity activity;

    CustomFaceBackClickListener(CustomFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isMaking) {
            activity.finish();
        }
    }
}
