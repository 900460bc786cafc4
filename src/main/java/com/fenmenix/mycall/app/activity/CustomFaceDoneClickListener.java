/*
 * Done button for the custom face screen. It leaves edit mode if it is active and refreshes the
 * adapter, then always calls isThemeChanged on the activity.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

class CustomFaceDoneClickListener implements View.OnClickListener {
    final CustomFaceActivity activity;

    CustomFaceDoneClickListener(CustomFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.adapter.isEditMode()) {
            activity.adapter.setEditMode(false);
            activity.adapter.refresh();
        }

        activity.isThemeChanged();
    }
}
