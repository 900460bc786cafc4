/*
 * Back button for the favorites screen. While editing, it calls toggleEditMode instead of closing;
 * otherwise it finishes the activity.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

class FaceFavorityBackListener implements View.OnClickListener {
    final FaceFavorityActivity activity;

    FaceFavorityBackListener(FaceFavorityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.editing) {
            activity.toggleEditMode();
        }
        else {
            activity.finish();
        }
    }
}
