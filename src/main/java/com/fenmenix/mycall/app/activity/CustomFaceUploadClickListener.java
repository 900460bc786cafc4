/*
 * Upload button for the custom face screen. It calls sendSticker only while isMaking is false, so
 * clicks during making are ignored.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

class CustomFaceUploadClickListener implements View.OnClickListener {
    final CustomFaceActivity activity;

    CustomFaceUploadClickListener(CustomFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        if (!activity.isMaking) {
            activity.sendSticker();
        }
    }
}
