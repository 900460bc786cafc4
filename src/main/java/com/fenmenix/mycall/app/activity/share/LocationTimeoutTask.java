/*
 * Runs once on the location Timer's thread when the wait expires, posting message code 66 and then
 * stopping location updates through isThemeChanged.
 */
package com.fenmenix.mycall.app.activity.share;

import java.util.TimerTask;

class LocationTimeoutTask extends TimerTask {
    final ShareToSocialActivity activity;

    LocationTimeoutTask(ShareToSocialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(66);
        activity.isThemeChanged();
    }
}
