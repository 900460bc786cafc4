package com.fenmenix.mycall.app.activity.randomcall;

import android.os.Handler;
import android.os.Message;

/**
 * Drives the background scrolling: each message shifts two images left and then schedules the next
 * frame.
 */
class GameHandler extends Handler {
    final RandomCallActivity activity;

    GameHandler(RandomCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        activity.floorParams.leftMargin = -activity.mode;
        activity.floorImage.requestLayout();
        activity.lineParams.leftMargin = -activity.status;
        activity.lineImage.requestLayout();
        // Both offsets wrap to 0 once they reach screenOffsetX; the line image moves 25 pixels per
        // frame faster than the floor image.
        if (activity.mode >= activity.screenOffsetX) {
            activity.mode = 0;
        } else {
            activity.mode += activity.flagOffset;
        }
        if (activity.status >= activity.screenOffsetX) {
            activity.status = 0;
        } else {
            activity.status += (activity.flagOffset + 25);
        }
        activity.animationRunnable.run();
    }
}
