/*
 * Forwards a click on the user camera view to UserHomePageActivity.onUserCameraViewClick, leaving
 * all decisions to the activity.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.View;

class CameraViewClickListener implements View.OnClickListener {
    final UserHomePageActivity activity;

    CameraViewClickListener(UserHomePageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onUserCameraViewClick(v);
    }
}
