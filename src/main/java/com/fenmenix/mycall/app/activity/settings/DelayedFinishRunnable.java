/*
 * Finishes the edit activity held by a SaveUserDetailCallback; that callback posts it 1000 ms
 * after a successful save.
 */
package com.fenmenix.mycall.app.activity.settings;

class DelayedFinishRunnable implements Runnable {
    final SaveUserDetailCallback callback;

    DelayedFinishRunnable(SaveUserDetailCallback saveuserdetailcallback) {
        super();
        callback = saveuserdetailcallback;
    }

    public void run() {
        callback.activity.finish();
    }

}
