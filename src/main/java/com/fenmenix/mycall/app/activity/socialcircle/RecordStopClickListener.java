/*
 * Click handler on the voice screen that submits the post, but only when no recording is currently
 * running.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.View;

class RecordStopClickListener implements View.OnClickListener {
    final PublishVoiceNewsFeedActivity activity;

    RecordStopClickListener(PublishVoiceNewsFeedActivity publishvoicenewsfeedactivity) {
        activity = publishvoicenewsfeedactivity;
    }

    public void onClick(View view) {
        if (!activity.recording) {
            activity.submitPublish();
        }
    }
}
