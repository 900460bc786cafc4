/*
 * Timer task for the voice screen that posts message 128 to the activity's handler, then stops the
 * location lookup.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import java.util.TimerTask;

class VoiceLocationTimeoutTask extends TimerTask {
    final PublishVoiceNewsFeedActivity activity;

    VoiceLocationTimeoutTask(PublishVoiceNewsFeedActivity publishvoicenewsfeedactivity) {
        activity = publishvoicenewsfeedactivity;
    }

    public void run() {
        activity.handler.sendEmptyMessage(128);
        activity.stopLocating();
    }
}
