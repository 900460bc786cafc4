/*
 * Timer task that clears isMaking, which lets the back and upload buttons act again once it runs.
 */
package com.fenmenix.mycall.app.activity;

import java.util.TimerTask;

class ResetClickGuardTask extends TimerTask {
    final CustomFaceActivity activity;

    ResetClickGuardTask(CustomFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.isMaking = false;
    }
}
