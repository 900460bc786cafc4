/*
 * TimerTask fired when a location lookup runs too long. It posts code 128 so the handler updates
 * the label on its own thread, then calls stopLocation from the timer thread.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import java.util.TimerTask;

class PublishPicLocationTimeoutTask extends TimerTask {
    PublishPicLocationTimeoutTask(PublishPicNewsFeedActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.handler.sendEmptyMessage(128);
        this.activity.stopLocation();
    }

    final PublishPicNewsFeedActivity activity;
}
