/*
 * Opens the favorites screen from the face manager. Each click starts FaceFavorityActivity with no
 * extras and does not finish the manager.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Intent;
import android.view.View;

class FaceManagerFavorityClickListener implements View.OnClickListener {
    final FaceManagerActivity activity;

    FaceManagerFavorityClickListener(FaceManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, FaceFavorityActivity.class);
        activity.startActivity(intent);
    }
}
