/*
 * Opens the face manager screen from the market screen with startActivityForResult and request
 * code 100, so the market activity gets the result when it returns.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Intent;
import android.view.View;

class OpenFaceManagerClickListener implements View.OnClickListener {

    final FaceMarketActivity activity;

    OpenFaceManagerClickListener(FaceMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, FaceManagerActivity.class);
        activity.startActivityForResult(intent, 100);
    }
}
