/*
 * Timer task that sends message 2 to the publish page's handler, so hiding the promotion layout
 * runs on the handler's thread, not the timer's.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final MyVideoPublishPageActivity activity;
    ProgressTimerTask(MyVideoPublishPageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.handler.obtainMessage(2).sendToTarget();
    }
}
