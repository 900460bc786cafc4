/*
 * Posted with a delay after a video group call starts; closes CallMoreSelectorActivity pages
 * through the activity stack and then finishes the group activity.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.app.manager.ActivityStack;

class ExitAfterGroupCallRunnable implements Runnable {

    final GroupItemClickListener listener;

    ExitAfterGroupCallRunnable(GroupItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ActivityStack.getInstance().closePageByClass(
                CallMoreSelectorActivity.class);
        listener.activity.finish();
    }
}
