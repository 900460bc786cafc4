/*
 * Calls checkForUpdates each time its Timer fires, on the Timer's background thread rather than
 * the UI thread.
 */
package com.fenmenix.mycall.app.activity;

import java.util.TimerTask;

class TabsRefreshTimerTask extends TimerTask {
    final TabsActivity activity;

    TabsRefreshTimerTask(TabsActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void run() {
        this.activity.checkForUpdates();
    }
}
