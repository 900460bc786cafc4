/*
 * Timer task for the video screen that posts message 128 to its upload handler and then stops the
 * location lookup.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import java.util.TimerTask;

class LocationTimeoutTask extends TimerTask {
    final PublishVideoNewsFeedActivity activity;

    LocationTimeoutTask(PublishVideoNewsFeedActivity publishvideonewsfeedactivity) {
        activity = publishvideonewsfeedactivity;
    }

    public void run() {
        activity.uploadHandler.sendEmptyMessage(128);
        activity.stopGetLocation2();
    }
}
