/*
 * Click handler on the voice screen that calls handleBack, and ignores clicks made while a
 * recording is running.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.View;

class RecordStartClickListener implements View.OnClickListener {
    final PublishVoiceNewsFeedActivity activity;

    RecordStartClickListener(PublishVoiceNewsFeedActivity publishvoicenewsfeedactivity) {
        activity = publishvoicenewsfeedactivity;
    }

    public void onClick(View view) {
        if (!activity.recording) {
            activity.handleBack();
        }
    }
}
