/*
 * Edit toggle for the custom face grid. Each click flips the adapter's edit mode and refreshes the
 * adapter so the items redraw.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

class CustomFaceToggleClickListener implements View.OnClickListener {
    final CustomFaceActivity activity;

    CustomFaceToggleClickListener(CustomFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.adapter.setEditMode(!activity.adapter.isEditMode());
        activity.adapter.refresh();
    }
}
